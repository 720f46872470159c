package com.stripe.restclient

/** The authentication of the current transaction with the API: its session token, once there is one. */
class CoreTransactionRepository {
    @Volatile
    var sessionToken: String? = null
}
