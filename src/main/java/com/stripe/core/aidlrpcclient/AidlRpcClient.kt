/*
 * Connects this app to another app's RPC service over Binder and sends it requests. bindToService
 * asks Android to bind, and AidlServiceConnection completes a future when the binder arrives; each
 * request first waits on that future through call for up to ten seconds, then invokes the one-way
 * service method. Replies come back on an IAidlRpcCallback stub made per request, which hands them
 * to the caller's listener; update listeners get a separate stub that passes only updates on. A
 * lost connection or an unbind puts in a fresh future, so later calls wait for the next
 * connection.
 */
package com.stripe.core.aidlrpcclient

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.squareup.wire.Message
import com.stripe.core.aidlrpc.AidlRpcErrorCode
import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.core.aidlrpc.IAidlRpcCallback
import com.stripe.core.aidlrpc.IAidlRpcService
import com.stripe.crpcclient.CrpcClient
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.wirecrpc.AidlWireClient
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Told when the service connects and when it goes away. */
interface AidlConnectionListener {
    fun onConnected()

    fun onDisconnected()
}

/** Keeps the bound service, named [name] in the logs, and tells [listener] of its comings and goings. */
class AidlServiceConnection(
    private val listener: AidlConnectionListener,
    val name: String,
) : ServiceConnection {
    /**
     * Volatile because onServiceDisconnected and reset replace the future while awaitService may
     * read it on other threads.
     */
    @Volatile
    private var service = CompletableFuture<IAidlRpcService>()

    override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
        // Completes the current future, waking callers blocked in awaitService; completing an
        // already finished future has no effect.
        service.complete(IAidlRpcService.Stub.asInterface(binder))
        listener.onConnected()
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        // A new, unfinished future makes later awaitService calls wait for a reconnect rather than
        // get the dead binder.
        service = CompletableFuture()
        listener.onDisconnected()
    }

    /** The service, once connected; waits up to [timeoutMs] for the connection. */
    fun awaitService(timeoutMs: Long): IAidlRpcService = try {
        // Blocks the calling thread; only the timeout is turned into AidlRpcException, other
        // exceptions from get pass through.
        service.get(timeoutMs, TimeUnit.MILLISECONDS)
    } catch (e: TimeoutException) {
        throw AidlRpcException(AidlRpcErrorCode.CONNECTION_FAILURE, "$name: no service after $timeoutMs ms", e)
    }

    internal fun reset() {
        service = CompletableFuture()
    }
}

/**
 * Binds to an app's RPC service and sends it Wire messages, each with the session token that
 * [rpcRequestContextProvider] holds; replies and pushed updates go to the listeners.
 */
class AidlRpcClient(
    private val context: Context,
    private val rpcRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
    private val aidlServiceConnection: AidlServiceConnection,
    logger: LoggerFactory,
) : AidlWireClient {
    private val logger = logger.create(AidlRpcClient::class)

    override fun bindToService(action: String, packageName: String, className: String) {
        val intent = Intent(action).setClassName(packageName, className)
        // bindService returns false when the service cannot be found or bound, and then no
        // connection callback will come.
        if (!context.bindService(intent, aidlServiceConnection, Context.BIND_AUTO_CREATE)) {
            throw AidlRpcException(AidlRpcErrorCode.CONNECTION_FAILURE, "Cannot bind to $packageName/$className")
        }
    }

    override fun unbindFromService() {
        context.unbindService(aidlServiceConnection)
        // Android sends no onServiceDisconnected after an explicit unbind, so the future is
        // cleared here instead.
        aidlServiceConnection.reset()
    }

    override fun makeRequest(descriptor: String, method: String, message: Message<*, *>, listener: AidlRpcListener) {
        logger.d("makeRequest", "method" to method)
        call {
            // The session token is read at each request, so a changed token applies from the next
            // call; the message goes as its Wire encoding.
            it.request(descriptor, method, rpcRequestContextProvider.sessionToken(), message.encode(), object : IAidlRpcCallback.Stub() {
                override fun onResponse(response: ByteArray) = listener.onResponse(response)

                override fun onError(message: String) = listener.onError(AidlRpcException(AidlRpcErrorCode.REQUEST_FAILURE, message))

                // Updates arriving on a request's callback are dropped; only setUpdateListener's
                // stub passes them on.
                override fun onUpdate(method: String, payload: ByteArray) = Unit
            })
        }
    }

    /**
     * Registers under descriptor a stub that forwards only pushed updates; responses and errors
     * sent to it are dropped.
     */
    override fun setUpdateListener(descriptor: String, listener: AidlRpcUpdateListener) = call {
        it.setUpdateListener(descriptor, object : IAidlRpcCallback.Stub() {
            override fun onResponse(response: ByteArray) = Unit

            override fun onError(message: String) = Unit

            override fun onUpdate(method: String, payload: ByteArray) = listener.onUpdate(method, payload)
        })
    }

    /**
     * The null listener is written as a null binder, which the service side reads back as a null
     * IAidlRpcCallback.
     */
    override fun clearUpdateListener(descriptor: String) = call { it.setUpdateListener(descriptor, null) }

    /**
     * With no connection the call fails with CONNECTION_FAILURE after CONNECTION_TIMEOUT_MS, 10 s;
     * a RemoteException during the call, which Binder throws when the other process is gone,
     * becomes UNEXPECTED_DISCONNECT.
     */
    private fun call(block: (IAidlRpcService) -> Unit) {
        val service = aidlServiceConnection.awaitService(CONNECTION_TIMEOUT_MS)
        try {
            block(service)
        } catch (e: RemoteException) {
            throw AidlRpcException(AidlRpcErrorCode.UNEXPECTED_DISCONNECT, "${aidlServiceConnection.name}: service went away", e)
        }
    }

    private companion object {
        const val CONNECTION_TIMEOUT_MS = 10_000L
    }
}
