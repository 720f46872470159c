package com.stripe.loggingmodels

/** The result of decoding a stored log record. */
sealed class DecodeResult<out T> {
    data class Success<T>(val value: T) : DecodeResult<T>()

    data class Failure(val exception: Throwable) : DecodeResult<Nothing>()
}

/** How an RPC ended, as a metric reports it. */
sealed class Outcome(val name: String) {
    data object Success : Outcome("success")

    sealed class RpcTransportError(name: String) : Outcome(name) {
        data object NetworkUnavailable : RpcTransportError("network_unavailable")

        data object ConnectionFailed : RpcTransportError("connection_failed")
    }

    sealed class RpcApplicationError(name: String) : Outcome(name) {
        data object InvalidRequest : RpcApplicationError("invalid_request")

        data object ServerError : RpcApplicationError("server_error")
    }
}
