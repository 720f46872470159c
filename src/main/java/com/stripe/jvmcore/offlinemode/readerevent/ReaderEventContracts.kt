package com.stripe.jvmcore.offlinemode.readerevent

interface ReaderEventContracts {
    /** Told of what happens on the reader, such as a card inserted or removed. */
    fun interface Listener {
        fun onReaderEvent(event: String)
    }
}
