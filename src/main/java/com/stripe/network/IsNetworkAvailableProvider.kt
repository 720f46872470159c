package com.stripe.network

/** Tells whether the device has a network now. */
fun interface IsNetworkAvailableProvider {
    fun isNetworkAvailable(): Boolean
}
