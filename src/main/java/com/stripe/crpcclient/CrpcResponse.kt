package com.stripe.crpcclient

import com.stripe.loggingmodels.Outcome
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

/** The result of an RPC. */
sealed class CrpcResponse<out T> {
    data class Success<T>(val response: T) : CrpcResponse<T>()

    /** The request did not reach the server, or its answer was lost. */
    data class TransportError(val exception: Throwable) : CrpcResponse<Nothing>()

    /** The server answered with an error: [httpCode] below 500 is the request's fault. */
    data class ApplicationError(val httpCode: Int, val message: String) : CrpcResponse<Nothing>()

    companion object {
        fun CrpcResponse<*>.getThrowable(): Throwable? = when (this) {
            is Success -> null
            is TransportError -> exception
            is ApplicationError -> IOException("HTTP $httpCode: $message")
        }

        fun CrpcResponse<*>.toOutcome(): Outcome = when (this) {
            is Success -> Outcome.Success
            is TransportError -> when (exception) {
                is UnknownHostException, is ConnectException -> Outcome.RpcTransportError.NetworkUnavailable
                else -> Outcome.RpcTransportError.ConnectionFailed
            }
            is ApplicationError ->
                if (httpCode < 500) Outcome.RpcApplicationError.InvalidRequest else Outcome.RpcApplicationError.ServerError
        }
    }
}
