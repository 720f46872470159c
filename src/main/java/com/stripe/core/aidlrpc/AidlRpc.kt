package com.stripe.core.aidlrpc

/** A service of the reader app, named by its [descriptor]. */
sealed class AidlServices(val descriptor: String) {
    sealed class ReaderService(descriptor: String) : AidlServices(descriptor) {
        data object HandoffService : ReaderService("com.stripe.core.aidlrpc.ReaderService.HandoffService")
    }
}

/** An app's RPC service: the package it is in and its class. */
sealed class AidlServers(val packageName: String, val className: String) {
    class Reader(packageName: String) : AidlServers(packageName, "$packageName.AidlRpcService") {
        override fun toString() = "Reader($packageName)"
    }
}

/** The package of an app that serves RPCs. */
sealed class AppPackageName(val value: String) {
    class Reader(value: String) : AppPackageName(value)
}

enum class AidlRpcErrorCode {
    CONNECTION_FAILURE,
    UNEXPECTED_DISCONNECT,
    REQUEST_FAILURE,
}

class AidlRpcException(val errorCode: AidlRpcErrorCode, message: String, cause: Throwable? = null) : Exception(message, cause)

/** Gets the reply to one request. */
interface AidlRpcListener {
    fun onResponse(response: ByteArray)

    fun onError(e: AidlRpcException)
}

/** Gets the updates that a service pushes. */
fun interface AidlRpcUpdateListener {
    fun onUpdate(method: String, payload: ByteArray)
}
