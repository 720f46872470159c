/*
 * Wraps an AIDL wire client for talking to a handoff reader service, passing each call straight
 * through while converting AidlRpcException into TerminalException. Callers bind first with
 * bindToService, which returns a Closeable whose close unbinds. Requests and update listeners are
 * then registered per service descriptor. All five operations run inside withTranslatedExceptions,
 * so RPC-layer failures reach callers as TerminalException, while any other exception type escapes
 * unchanged.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.Message
import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.wirecrpc.AidlWireClient
import java.io.Closeable
import com.stripe.core.aidlrpc.AidlRpcErrorCode

internal class HandoffRpcClient(
    private val readerAidlWireClient: AidlWireClient,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    /**
     * Binds using a fixed action string plus the server's package and class name. If binding
     * throws, no Closeable is returned. Closing the returned Closeable calls unbindFromService,
     * which can itself throw TerminalException.
     */
    fun bindToService(aidlServer: AidlServers): Closeable {
        logger.d("bindToService", "aidlServer" to aidlServer)
        withTranslatedExceptions {
            readerAidlWireClient.bindToService(
                "com.stripe.stripeterminal.handoffclient.RPC_REQUEST",
                aidlServer.packageName,
                aidlServer.className
            )
        }
        return Closeable { unbindFromService() }
    }

    fun clearUpdateListener(service: AidlServices) {
        return withTranslatedExceptions {
            readerAidlWireClient.clearUpdateListener(service.descriptor)
        }
    }

    fun makeRequest(
        service: AidlServices,
        method: String,
        message: Message<*, *>,
        listener: AidlRpcListener
    ) {
        return withTranslatedExceptions {
            readerAidlWireClient.makeRequest(service.descriptor, method, message, listener)
        }
    }

    fun setUpdateListener(service: AidlServices, listener: AidlRpcUpdateListener) {
        return withTranslatedExceptions {
            readerAidlWireClient.setUpdateListener(service.descriptor, listener)
        }
    }

    fun unbindFromService() {
        logger.d("unbindFromService")
        return withTranslatedExceptions {
            readerAidlWireClient.unbindFromService()
        }
    }

    /**
     *  Translate [AidlRpcException] to [TerminalException].
     */
    fun withTranslatedExceptions(block: () -> Unit) {
        // Every AidlRpcException error code maps to UNEXPECTED_SDK_ERROR; only the message
        // differs, and the original exception is kept as the cause so its details stay in the
        // stack trace.
        return try {
            block()
        } catch (e: AidlRpcException) {
            // Because the when is the operand of throw, it must be exhaustive, so a new
            // AidlRpcErrorCode value needs its own branch here before this compiles.
            throw when (e.errorCode) {
                AidlRpcErrorCode.CONNECTION_FAILURE -> TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Failed to connect to handoff reader",
                    e
                )
                AidlRpcErrorCode.UNEXPECTED_DISCONNECT -> TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Service unexpectedly disconnected",
                    e
                )
                AidlRpcErrorCode.REQUEST_FAILURE -> TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Failed to send request to handoff reader",
                    e
                )
            }
        }
    }
}
