package com.stripe.stripeterminal.internal.common.crpc

import com.stripe.crpcclient.CrpcClient

/** Holds the session token that activating the reader gave, for every later request. */
class RemoteReaderRequestContextProvider : CrpcClient.CrpcRequestContextProvider {
    @Volatile
    private var token: String? = null

    fun setToken(token: String) {
        this.token = token
    }

    override fun sessionToken(): String? = token
}
