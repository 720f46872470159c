/*
 * Connects the SDK to the reader app over AIDL. Pushed updates are routed by method name to the
 * SDK's reader status, reader events, offline payments, reactivation and feature flags. Connection
 * tokens come from an RPC to the reader app, and a lost service connection clears the active
 * reader. Both the update listener and the connection listener write
 * TerminalStatusManager.activeReader, so whichever runs last decides its value.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.core.aidlrpcclient.AidlConnectionListener
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.jvmcore.offlinemode.readerevent.ReaderEventContracts
import com.stripe.jvmcore.offlinemode.repositories.OfflineStatusDetailsListener
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.api.sdk.GetConnectionTokenRequest
import com.stripe.proto.api.sdk.GetConnectionTokenResponse
import com.stripe.proto.api.sdk.OfflineStatusUpdate
import com.stripe.proto.api.sdk.ReaderEventUpdate
import com.stripe.proto.api.sdk.ReaderStatusUpdate
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ReaderActivator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles what the reader app pushes, on [appScope]: the reader's status, its events, the
 * payments it keeps offline, a request to activate it again, and its feature flags.
 */
class HandoffRpcCallbackListener(
    private val appScope: CoroutineScope,
    private val terminalStatusManager: TerminalStatusManager,
    private val offlineStatusDetailsListener: OfflineStatusDetailsListener,
    private val readerLogger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val readerEventsListener: ReaderEventContracts.Listener,
    private val readerActivator: ReaderActivator,
    private val featureFlagsRepository: FeatureFlagsRepository,
) : AidlRpcUpdateListener {
    override fun onUpdate(method: String, payload: ByteArray) {
        // Work moves off the caller's thread into appScope. Payloads are decoded inside the
        // coroutine, so a decode exception surfaces in appScope rather than to whoever called
        // onUpdate.
        appScope.launch {
            readerLogger.i("onUpdate", "method" to method)
            when (method) {
                READER_STATUS -> ReaderStatusUpdate.ADAPTER.decode(payload).let {
                    // A disconnected status clears the reader. A connected one replaces it with a
                    // new Reader holding only the serial number.
                    terminalStatusManager.activeReader = if (it.connected) Reader(serialNumber = it.serial_number) else null
                }
                // Only the event field of the decoded update reaches the listener.
                READER_EVENT -> readerEventsListener.onReaderEvent(ReaderEventUpdate.ADAPTER.decode(payload).event)
                // Only pending_payments is passed on; the rest of the offline update is dropped.
                OFFLINE_STATUS -> offlineStatusDetailsListener.onOfflineStatusDetails(OfflineStatusUpdate.ADAPTER.decode(payload).pending_payments)
                // Nothing is decoded here: the method name alone triggers reactivation.
                SESSION_EXPIRED -> readerActivator.reactivateReader()
                // The decoded message replaces the stored reader flags wholesale.
                FEATURE_FLAGS -> featureFlagsRepository.readerFeatureFlags = ReaderFeatureFlags.ADAPTER.decode(payload)
                else -> readerLogger.i("Unknown update", "method" to method)
            }
        }
    }

    /**
     * Names that must match exactly what the reader app sends; any other name is only logged.
     */
    companion object {
        const val READER_STATUS = "READER_STATUS"
        const val READER_EVENT = "READER_EVENT"
        const val OFFLINE_STATUS = "OFFLINE_STATUS"
        const val SESSION_EXPIRED = "SESSION_EXPIRED"
        const val FEATURE_FLAGS = "FEATURE_FLAGS"
    }
}

/** Gets connection tokens from the reader app rather than from the merchant's backend. */
class HandoffConnectionTokenProviderImpl internal constructor(
    private val handoffRpcClient: HandoffRpcClient,
    private val readerAidlServer: AidlServers.Reader,
    private val loggerFactory: LoggerFactory,
) : ConnectionTokenProvider {
    /**
     * Binds before every request. A TerminalException thrown while binding or sending is turned
     * into onFailure here, while later outcomes arrive through the listener.
     */
    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        try {
            handoffRpcClient.bindToService(readerAidlServer)
            handoffRpcClient.makeRequest(
                service = AidlServices.ReaderService.HandoffService,
                method = "GET_CONNECTION_TOKEN",
                message = GetConnectionTokenRequest(),
                listener = object : HandoffAidlRpcListener<GetConnectionTokenResponse>(GetConnectionTokenResponse.ADAPTER, loggerFactory) {
                    override fun handleException(e: TerminalException) = callback.onFailure(e)

                    // The token field goes to the callback unchanged, with no check of its
                    // contents.
                    override fun handleResponseContent(result: GetConnectionTokenResponse) = callback.onSuccess(result.connection_token)
                },
            )
        } catch (e: TerminalException) {
            callback.onFailure(e)
        }
    }
}

/** Forgets the active reader when the reader app's service goes away. */
class HandoffAidlConnectionListener(
    private val terminalStatusManager: TerminalStatusManager,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : AidlConnectionListener {
    /**
     * Only logs; the active reader is set by READER_STATUS updates, not on connect.
     */
    override fun onConnected() {
        logger.i("onConnected")
    }

    override fun onDisconnected() {
        // Logged before clearing, so the log shows which reader was lost.
        logger.i("onDisconnected", "activeReader" to terminalStatusManager.activeReader)
        terminalStatusManager.activeReader = null
    }
}
