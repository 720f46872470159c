/*
 * Decoding happens once here, so subclasses only ever see a typed message or a TerminalException.
 * Failures in transport or decoding both become UNEXPECTED_SDK_ERROR; errors the API reports
 * inside a reply are left to the subclass.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import java.io.IOException

/**
 * Decodes the reader app's reply with [adapter] for [handleResponseContent]; a reply that does
 * not decode, or a failed request, goes to [handleException].
 */
abstract class HandoffAidlRpcListener<T : Message<*, *>>(
    private val adapter: ProtoAdapter<T>,
    loggerFactory: LoggerFactory,
) : AidlRpcListener {
    /**
     * this::class is the runtime subclass, so log lines name the concrete listener.
     */
    private val logger = loggerFactory.create(this::class)

    abstract fun handleException(e: TerminalException)

    abstract fun handleResponseContent(result: T)

    override fun onResponse(response: ByteArray) {
        val result = try {
            // Only IOException is caught; any other exception thrown while decoding propagates out
            // of onResponse.
            adapter.decode(response)
        } catch (e: IOException) {
            logger.e("Undecodable reply", e)
            // The return means handleResponseContent never runs after a decode failure.
            return handleException(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The reader sent an unreadable reply", e))
        }
        handleResponseContent(result)
    }

    override fun onError(e: AidlRpcException) {
        logger.e("Request failed", e, "errorCode" to e.errorCode)
        // A null message becomes an empty string, and the AidlRpcException is kept as the cause.
        handleException(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, e.message.orEmpty(), e))
    }
}
