package com.stripe.jvmcore.offlinemode.repositories

/** Told how many payments the reader keeps offline, waiting to be sent. */
fun interface OfflineStatusDetailsListener {
    fun onOfflineStatusDetails(pendingPayments: Int)
}
