package com.stripe.stripeterminal.internal.common.remotereadercontrollers

/** Activates the connected reader again, as when its session has expired. */
fun interface ReaderActivator {
    fun reactivateReader()
}
