/*
 * Turns each reader operation into a request to the handoff service over AIDL, sent through
 * handoffRpcClient. Most methods build a request message with jackRabbitApiRequestFactory and pass
 * a listener that decodes the reply with a proto ADAPTER. Blocking methods hand a
 * CompletableDeferred to that listener and wait on it with runBlocking. The collection methods
 * return as soon as the request is sent, and their listeners report later through the
 * onPaymentCollected, onDataCollected and onFailure callbacks. discoverReaders binds to the reader
 * AIDL server, connectReader registers the update listener, onActivateReader stores the session
 * token, and disconnectReader clears the listener and unbinds.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.currency.Amount
import com.stripe.crpcclient.CrpcClient
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory
import com.stripe.jvmcore.terminal.requestfactories.payment.PaymentIntentJackRabbitApiFactory
import com.stripe.jvmcore.terminal.requestfactories.setup.SetupIntentJackRabbitApiFactory
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsParameters
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsResult
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.api.sdk.ActivateTerminalResponse
import com.stripe.proto.api.sdk.CancelCollectDataRequest
import com.stripe.proto.api.sdk.CancelCollectDataResponse
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodResponse
import com.stripe.proto.api.sdk.CancelConfirmInteracRefundResponse
import com.stripe.proto.api.sdk.CancelConfirmPaymentIntentResponse
import com.stripe.proto.api.sdk.CancelConfirmSetupIntentResponse
import com.stripe.proto.api.sdk.CancelPaymentIntentResponse
import com.stripe.proto.api.sdk.CancelSetupIntentResponse
import com.stripe.proto.api.sdk.CollectDataRequest
import com.stripe.proto.api.sdk.ConfirmInteracRefundResponse
import com.stripe.proto.api.sdk.ConfirmPaymentResponse
import com.stripe.proto.api.sdk.ConfirmSetupIntentResponse
import com.stripe.proto.api.sdk.CreatePaymentIntentResponse
import com.stripe.proto.api.sdk.CreateSetupIntentResponse
import com.stripe.proto.api.sdk.DiscoverReadersResponse
import com.stripe.proto.api.sdk.GetReaderSettingsResponse
import com.stripe.proto.api.sdk.OnPaymentMethodCollectedForPaymentIntentResponse
import com.stripe.proto.api.sdk.PrintToEmbeddedPrinterRequest
import com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse
import com.stripe.proto.api.sdk.QueryCollectDataResponse
import com.stripe.proto.api.sdk.QueryPaymentIntentNextActionsResponse
import com.stripe.proto.api.sdk.QueryPaymentMethodResponse
import com.stripe.proto.api.sdk.SetReaderSettingsResponse
import com.stripe.proto.model.rest.PaymentMethodOptions
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.AllowRedisplay
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.CreateConfiguration
import com.stripe.stripeterminal.external.models.OfflineBehavior
import com.stripe.stripeterminal.external.models.OfflineDetails
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSettings
import com.stripe.stripeterminal.external.models.ReaderSettingsParameters
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SetupIntentCancellationParameters
import com.stripe.stripeterminal.external.models.SetupIntentOfflineDetails
import com.stripe.stripeterminal.external.models.SetupIntentParameters
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.requireOnlineId
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.extensions.ConfirmPaymentResponseExtensions
import com.stripe.stripeterminal.internal.common.extensions.toOfflineBehaviorProto
import com.stripe.stripeterminal.internal.common.makers.PaymentMethodDataMaker
import com.stripe.stripeterminal.internal.common.makers.ReaderMaker
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.RemoteReaderController
import com.stripe.stripeterminal.internal.models.PaymentMethodData

import javax.inject.Provider

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking

/**
 * The class keeps no mutable state of its own, and every call builds a new deferred and listener.
 * The logger is not stored here; it goes to RemoteReaderController and is read back as `logger`.
 * Some methods cast injected objects: confirmPayment and confirmSetupIntent cast
 * jackRabbitApiRequestFactory to the payment and setup factory types, and onActivateReader casts
 * remoteReaderRequestContextProvider to RemoteReaderRequestContextProvider. Those calls throw
 * ClassCastException unless the injected instances have those types.
 */
class HandoffReaderController internal constructor(
    private val handoffRpcClient: HandoffRpcClient,
    private val jackRabbitApiRequestFactory: JackRabbitApiRequestFactory,
    private val remoteReaderRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
    private val callbackListenerFactory: Provider<HandoffRpcCallbackListener>,
    private val loggerFactory: LoggerFactory,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val terminalStatusManager: TerminalStatusManager,
    private val readerAidlServer: AidlServers.Reader,
) : RemoteReaderController(logger) {

    /**
     * Always throws UNSUPPORTED_OPERATION before any RPC is made. The declared return type still
     * compiles because a throw expression has type Nothing.
     */
    override fun collectInputs(kmpCollectInputsParameters: KmpCollectInputsParameters): KmpCollectInputsResult =
        throw TerminalException(
            errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
            errorMessage = "Collect inputs not supported in handoff mode",
        )

    /**
     * Throws the same UNSUPPORTED_OPERATION error as collectInputs and sends nothing to the
     * handoff service.
     */
    override fun cancelCollectInputs(): Unit =
        throw TerminalException(
            errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
            errorMessage = "Collect inputs not supported in handoff mode",
        )

    /**
     * Always throws UNSUPPORTED_OPERATION. No request is built and handoffRpcClient is not
     * touched.
     */
    override fun clearReaderDisplay(): Unit =
        throw TerminalException(
            TerminalErrorCode.UNSUPPORTED_OPERATION,
            "Clear reader display isn't yet supported with this type of reader",
        )

    /**
     * The cart is never read, because the method throws UNSUPPORTED_OPERATION before doing
     * anything else.
     */
    override fun setReaderDisplay(cart: Cart) {
        throw TerminalException(
            TerminalErrorCode.UNSUPPORTED_OPERATION,
            "Set reader display isn't yet supported with this type of reader",
        )
    }

    /**
     * Neither the surcharge amount nor the notice is used. The call fails at once with
     * UNSUPPORTED_OPERATION.
     */
    override fun displaySurchargeConsent(
        amountSurcharge: Long,
        surchargeConsentNotice: String?,
    ): Unit =
        throw TerminalException(
            TerminalErrorCode.UNSUPPORTED_OPERATION,
            "Display surcharge consent not supported in handoff mode",
        )

    /**
     * Sends CANCEL_COLLECT_DATA with an empty request message and waits until
     * CancelCollectDataListener settles the deferred. The wait has no timeout of its own.
     */
    override fun cancelCollectData() {
        logger.i("cancelCollectData")
        // A Unit deferred carries no data; it only signals that the cancel was acknowledged or
        // failed.
        val callbackFuture = CompletableDeferred<Unit>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CANCEL_COLLECT_DATA",
            message = CancelCollectDataRequest(),
            listener = CancelCollectDataListener(
                callbackFuture,
                CancelCollectDataResponse.ADAPTER,
                loggerFactory
            ),
        )
        // runBlocking parks the calling thread. If the listener completed the deferred
        // exceptionally, await rethrows that exception to the caller of cancelCollectData.
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Returns right after the request is sent. CollectDataListener later calls onDataCollected or
     * onFailure. The reply is decoded with QueryCollectDataResponse.ADAPTER, not with a
     * CollectDataResponse type.
     */
    override fun collectData(
        type: CollectDataRequest.CollectDataType,
        enableCustomerCancellation: Boolean,
        onDataCollected: (RemoteReaderController.CollectedDataResult) -> Unit,
        onFailure: (TerminalException) -> Unit,
    ) {
        logger.i(
            "collectData",
            Pair("type", type),
            Pair("enableCustomerCancellation", enableCustomerCancellation),
        )
        // The CollectDataRequest is built here directly from the two arguments, not through
        // jackRabbitApiRequestFactory.
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "COLLECT_DATA",
            message = CollectDataRequest(
                type = type,
                enable_customer_cancellation = enableCustomerCancellation,
            ),
            listener = CollectDataListener(
                onDataCollected = onDataCollected,
                onFailure = onFailure,
                adapter = QueryCollectDataResponse.ADAPTER,
                factory = loggerFactory
            ),
        )
    }

    /**
     * Makes no request to the reader. It only registers a listener from callbackListenerFactory on
     * HandoffService, so that updates the service pushes later have a receiver. The
     * disconnectCallback is not used in this method.
     */
    override fun connectReader(
        reader: Reader,
        disconnectCallback: (InternalDisconnectReason) -> Unit,
    ) {
        logger.i("connectReader", Pair("reader", reader))
        handoffRpcClient.setUpdateListener(
            AidlServices.ReaderService.HandoffService,
            callbackListenerFactory.get()
        )
    }

    /**
     * Binding, the DISCOVER_READERS request and the wait for its reply all happen on the calling
     * thread.
     */
    override fun discoverReaders(
        connectionToken: String,
        location: String?,
        timeoutInSeconds: Int,
    ): List<Reader> {
        logger.i(
            "discoverReaders",
            Pair("location", location),
            Pair("readerAidlServer", readerAidlServer)
        )
        // The bind comes before makeRequest so the request goes to the service that was just
        // bound. In this class, disconnectReader is the only place that unbinds.
        handoffRpcClient.bindToService(readerAidlServer)

        // Typed as the raw proto response; conversion to Reader happens after the wait.
        val callbackFuture = CompletableDeferred<DiscoverReadersResponse>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "DISCOVER_READERS",
            message = jackRabbitApiRequestFactory.discoverReaders(connectionToken, location),
            listener = DiscoverReadersListener(
                callbackFuture,
                DiscoverReadersResponse.ADAPTER,
                loggerFactory
            ),
        )

        // Blocks until DiscoverReadersListener completes or fails the deferred. A failure is
        // rethrown from here.
        val discoverResponse = runBlocking {
            callbackFuture.await()
        }
        // mapNotNull drops every discovered reader that fromDiscoveredReader cannot convert. For
        // example, 3 discovered readers with one returning null yields a list of 2. An empty
        // discovered_readers list yields an empty list.
        return discoverResponse.discovered_readers.mapNotNull(ReaderMaker::fromDiscoveredReader)
    }

    /**
     * Read from the shared TerminalStatusManager, not from the handoff service; null while no
     * reader is active there.
     */
    override fun getActiveReader(): Reader? = terminalStatusManager.activeReader

    /**
     * The RPC runs inside assertReaderSettingsIsSupported from the base class. The value returned
     * is the block's last expression, the awaited ReaderSettings. The listener also receives this
     * controller.
     */
    override fun getReaderSettings(): ReaderSettings = assertReaderSettingsIsSupported {
        logger.i("getReaderSettings")
        // The listener completes this deferred with ReaderSettings it has already converted, so no
        // proto handling is left for this method.
        val callbackFuture = CompletableDeferred<ReaderSettings>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "GET_READER_SETTINGS",
            message = jackRabbitApiRequestFactory.getReaderSettings(),
            listener = GetReaderSettingsListener(
                callbackFuture,
                this,
                GetReaderSettingsResponse.ADAPTER,
                loggerFactory
            ),
        )
        // As the block's last expression, the awaited value is what getReaderSettings returns, and
        // a failure surfaces here as an exception.
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Works like getReaderSettings, but the request message carries the caller's params. The call
     * returns the settings reported back in SetReaderSettingsResponse.
     */
    override fun setReaderSettings(params: ReaderSettingsParameters): ReaderSettings = assertReaderSettingsIsSupported {
        logger.i("setReaderSettings")
        val callbackFuture = CompletableDeferred<ReaderSettings>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "SET_READER_SETTINGS",
            message = jackRabbitApiRequestFactory.setReaderSettings(params),
            listener = SetReaderSettingsListener(
                callbackFuture,
                this,
                SetReaderSettingsResponse.ADAPTER,
                loggerFactory
            ),
        )
        // The awaited ReaderSettings is both the block result and the method's return value.
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Sends ACTIVATE_TERMINAL with the connection token and the configuration's failIfInUse flag.
     * After the blocking wait, it saves the returned session token on the request context
     * provider.
     */
    override fun onActivateReader(
        reader: Reader,
        connectionToken: String,
        connectionConfiguration: ConnectionConfiguration,
    ): ActivateTerminalResponse {
        logger.i("onActivateReader", Pair("reader", reader))
        // The deferred holds the raw ActivateTerminalResponse, because both its session_token and
        // the whole response are needed afterwards.
        val callbackFuture = CompletableDeferred<ActivateTerminalResponse>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "ACTIVATE_TERMINAL",
            message = jackRabbitApiRequestFactory.activateTerminal(
                token = connectionToken,
                failIfInUse = connectionConfiguration.failIfInUse
            ),
            listener = ActivateReaderListener(
                callbackFuture,
                ActivateTerminalResponse.ADAPTER,
                loggerFactory
            ),
        )
        // If activation fails, await throws and setToken below never runs, so the provider keeps
        // whatever token it held before.
        val activateTerminalResponse = runBlocking {
            callbackFuture.await()
        }
        // Hand the session token from activation to the request context provider.
        (remoteReaderRequestContextProvider as RemoteReaderRequestContextProvider).setToken(
            activateTerminalResponse.session_token
        )
        // Returns the whole response, not only the token, to the base-class caller.
        return activateTerminalResponse
    }

    /**
     * Undoes connectReader and discoverReaders in reverse order: first the update listener is
     * cleared, then the service is unbound. Nothing is awaited, so the method returns without a
     * reply from the service.
     */
    override fun disconnectReader() {
        logger.i("disconnectReader")
        handoffRpcClient.clearUpdateListener(AidlServices.ReaderService.HandoffService)
        handoffRpcClient.unbindFromService()
    }

    /**
     * Blocks until CreatePaymentIntentListener produces a PaymentIntent or fails. Unlike most
     * methods here, it writes no log line.
     */
    override fun onCreatePaymentIntent(
        paymentIntentParameters: PaymentIntentParameters,
        createConfiguration: CreateConfiguration,
    ): PaymentIntent {
        // The listener completes this with a converted PaymentIntent, not the raw
        // CreatePaymentIntentResponse.
        val callbackFuture = CompletableDeferred<PaymentIntent>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CREATE_JACK_RABBIT_PAYMENT_INTENT",
            message = jackRabbitApiRequestFactory.createPaymentIntent(
                paymentIntentParameters,
                createConfiguration
            ),
            listener = CreatePaymentIntentListener(
                callbackFuture,
                CreatePaymentIntentResponse.ADAPTER,
                loggerFactory
            ),
        )
        // The awaited intent is returned as is, and a listener failure is rethrown from await.
        return runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Follows the same blocking pattern as onCreatePaymentIntent, but sends
     * CREATE_JACK_RABBIT_SETUP_INTENT and returns a SetupIntent.
     */
    override fun createSetupIntent(
        setupIntentParameters: SetupIntentParameters,
        createConfiguration: CreateConfiguration,
    ): SetupIntent {
        logger.i("createSetupIntent")
        val callbackFuture = CompletableDeferred<SetupIntent>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CREATE_JACK_RABBIT_SETUP_INTENT",
            message = jackRabbitApiRequestFactory.createSetupIntent(
                setupIntentParameters,
                createConfiguration
            ),
            listener = CreateSetupIntentListener(
                callbackFuture,
                CreateSetupIntentResponse.ADAPTER,
                loggerFactory
            )
        )
        // The caller's thread stays blocked here until the setup intent arrives or the request
        // fails.
        return runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Asynchronous: it sends COLLECT_REFUND_PAYMENT_METHOD and returns at once.
     * StartInteracRefundListener, which also receives this controller, later calls
     * onPaymentCollected or onFailure.
     */
    override fun startInteracRefund(
        amount: Amount,
        chargeId: String?,
        paymentIntentId: String?,
        enableCustomerCancellation: Boolean,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit,
    ) {
        // Logs both identifiers because either may be null; they are passed on to the factory
        // unchanged.
        logger.i(
            "startInteracRefund",
            Pair("chargeId", chargeId),
            Pair("paymentIntentId", paymentIntentId),
            Pair("amount", amount),
            Pair("enableCustomerCancellation", enableCustomerCancellation)
        )
        // chargeId and paymentIntentId go to the factory as given; choosing between them is left
        // to the factory.
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "COLLECT_REFUND_PAYMENT_METHOD",
            message = jackRabbitApiRequestFactory.collectInteracRefundMethod(
                amount = amount,
                paymentIntentId = paymentIntentId,
                chargeId = chargeId,
                enableCustomerCancellation = enableCustomerCancellation
            ),
            listener = StartInteracRefundListener(
                onPaymentCollected,
                this,
                onFailure,
                QueryPaymentMethodResponse.ADAPTER,
                loggerFactory
            ),
        )
    }

    /**
     * Uses the same cancelCollectPaymentMethod() message and response adapter as
     * cancelCollectPaymentMethod. Only the method name CANCEL_REFUND_COLLECT tells the service
     * which collection to cancel.
     */
    override fun cancelCollectInteracRefundMethod() {
        logger.i("cancelCollectInteracRefundMethod")
        val callbackFuture = CompletableDeferred<Unit>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CANCEL_REFUND_COLLECT",
            message = jackRabbitApiRequestFactory.cancelCollectPaymentMethod(),
            listener = CancelCollectInteracRefundMethodListener(
                callbackFuture,
                CancelCollectPaymentMethodResponse.ADAPTER,
                loggerFactory
            ),
        )
        // Returns only after the service acknowledges the cancel. A failed cancel is rethrown from
        // await.
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Blocks until CONFIRM_REFUND returns a Refund. The refund parameters, the collected payment
     * method and the reason string all go into a single request.
     */
    override fun confirmInteracRefund(
        refundParams: RefundParameters,
        paymentMethod: PaymentMethod,
        reason: String,
    ): Refund {
        logger.i("confirmInteracRefund")
        val callbackFuture = CompletableDeferred<Refund>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CONFIRM_REFUND",
            message = jackRabbitApiRequestFactory.confirmInteracRefund(
                refundParams,
                paymentMethod,
                reason,
            ),
            listener = ConfirmInteracRefundListener(
                callbackFuture,
                ConfirmInteracRefundResponse.ADAPTER,
                loggerFactory
            ),
        )
        // The Refund returned is whatever ConfirmInteracRefundListener completed the deferred
        // with.
        return runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Sends CANCEL_CONFIRM_REFUND and blocks until it is acknowledged. The outcome reaches the
     * caller by normal return or by the exception rethrown from await.
     */
    override fun cancelConfirmInteracRefund(callback: Callback) {
        logger.i("cancelConfirmInteracRefund")
        val callbackFuture = CompletableDeferred<Unit>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CANCEL_CONFIRM_REFUND",
            message = jackRabbitApiRequestFactory.cancelConfirmInteracRefund(),
            listener = CancelConfirmInteracRefundListener(
                callbackFuture,
                CancelConfirmInteracRefundResponse.ADAPTER,
                loggerFactory
            ),
        )
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Asynchronous and not an override: the method returns once COLLECT_PAYMENT_METHOD is sent.
     * StartPaymentCollectionListener then reports through onPaymentCollected or onFailure.
     */
    fun startPaymentCollection(
        amount: Amount,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit,
        skipTipping: Boolean,
        manualEntry: Boolean,
        updatePaymentIntent: Boolean,
        intentId: String?,
        tipEligibleAmount: Amount?,
        computedPriorities: List<PaymentMethodOptions.RoutingPriority>?,
        stripeAccountId: String?,
        offlineDetails: OfflineDetails?,
        enableCustomerCancellation: Boolean,
        paymentIntent: com.stripe.proto.model.rest.PaymentIntent?,
        requestDynamicCurrencyConversion: Boolean,
        offlineBehavior: OfflineBehavior?,
        surchargeNotice: String?,
        allowRedisplay: AllowRedisplay?,
    ) {
        // Only the intent, update and offline fields are logged; amount, tipping and routing
        // values are sent but never logged.
        logger.i(
            "startPaymentCollection",
            Pair("intentId", intentId),
            Pair("updatePaymentIntent", updatePaymentIntent),
            Pair("enableCustomerCancellation", enableCustomerCancellation),
            Pair("offlineDetails", offlineDetails),
            Pair("offlineBehavior", offlineBehavior)
        )
        // offlineDetails, offlineBehavior and allowRedisplay are converted to proto only when
        // non-null, and a null argument stays null in the request. The listener receives the same
        // offline values in their original, unconverted form.
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "COLLECT_PAYMENT_METHOD",
            message = jackRabbitApiRequestFactory.collectPaymentMethod(
                amount = amount,
                skipTipping = skipTipping,
                manualEntry = manualEntry,
                updatePaymentIntent = updatePaymentIntent,
                intentId = intentId,
                tipEligibleAmount = tipEligibleAmount,
                computedPriorities = computedPriorities,
                stripeAccountId = stripeAccountId,
                offlineDetails = offlineDetails?.let { ProtoConverter.toProtoOfflineDetails(it) },
                enableCustomerCancellation = enableCustomerCancellation,
                paymentIntent = paymentIntent,
                requestDynamicCurrencyConversion = requestDynamicCurrencyConversion,
                offlineBehavior = offlineBehavior?.toOfflineBehaviorProto(),
                surchargeNotice = surchargeNotice,
                allowRedisplay = allowRedisplay?.let { ProtoConverter.toProtoAllowRedisplay(it) },
            ),
            listener = StartPaymentCollectionListener(
                handoffReaderController = this,
                intentId = intentId,
                updatePaymentIntent = updatePaymentIntent,
                offlineDetails = offlineDetails,
                offlineBehavior = offlineBehavior,
                onPaymentCollected = onPaymentCollected,
                onFailure = onFailure,
                protoAdapter = QueryPaymentMethodResponse.ADAPTER,
                loggerFactory = loggerFactory
            ),
        )
    }

    /**
     * Sends CANCEL_COLLECT and waits for the acknowledgement. This is the payment counterpart of
     * cancelCollectInteracRefundMethod, and it uses the same request message.
     */
    override fun cancelCollectPaymentMethod() {
        logger.i("cancelCollectPaymentMethod")
        val callbackFuture = CompletableDeferred<Unit>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CANCEL_COLLECT",
            message = jackRabbitApiRequestFactory.cancelCollectPaymentMethod(),
            listener = CancelCollectPaymentMethodListener(
                callbackFuture,
                CancelCollectPaymentMethodResponse.ADAPTER,
                loggerFactory
            ),
        )
        // Blocks the caller until the cancel is acknowledged; a failure is thrown from here.
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Sends ON_PAYMENT_INTENT_UPDATED and blocks until the service replies. It takes no arguments
     * and logs nothing.
     */
    override fun onPaymentMethodCollectedForPaymentIntent() {
        val callbackFuture = CompletableDeferred<Unit>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "ON_PAYMENT_INTENT_UPDATED",
            message = jackRabbitApiRequestFactory.onPaymentMethodCollectedForPaymentIntent(),
            listener = OnPaymentMethodCollectedListener(
                callbackFuture,
                OnPaymentMethodCollectedForPaymentIntentResponse.ADAPTER,
                loggerFactory
            ),
        )
        // The Unit result only marks completion; any failure from OnPaymentMethodCollectedListener
        // is rethrown.
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * The reply is decoded with CancelCollectPaymentMethodResponse.ADAPTER, the same response type
     * used for the payment and refund cancels.
     */
    override fun cancelCollectSetupIntentPaymentMethod() {
        logger.i("cancelCollectSetupIntentPaymentMethod")
        val callbackFuture = CompletableDeferred<Unit>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CANCEL_SETUP_INTENT_COLLECT",
            message = jackRabbitApiRequestFactory.cancelSetupIntentPaymentMethod(),
            listener = CancelCollectSetupIntentPaymentMethodListener(
                callbackFuture,
                CancelCollectPaymentMethodResponse.ADAPTER,
                loggerFactory
            ),
        )
        // Returns only once CANCEL_SETUP_INTENT_COLLECT has been acknowledged or has failed.
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Asynchronous: it sends COLLECT_SETUP_INTENT_PAYMENT_METHOD and returns. setupIntent is
     * required here, while intentId may be null. StartSetupIntentPaymentCollectionListener reports
     * the result through the two callbacks.
     */
    fun startSetupIntentPaymentCollection(
        intentId: String?,
        enableCustomerCancellation: Boolean,
        manualEntry: Boolean,
        offlineDetails: SetupIntentOfflineDetails?,
        offlineBehavior: OfflineBehavior?,
        allowRedisplay: AllowRedisplay?,
        setupIntent: com.stripe.proto.model.rest.SetupIntent,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit,
    ) {
        logger.i(
            "startSetupIntentPaymentCollection",
            Pair("intentId", intentId),
            Pair("enableCustomerCancellation", enableCustomerCancellation)
        )
        // The factory arguments are positional, so their order must match
        // collectSetupIntentPaymentMethod's parameter order. Nullable offline and redisplay values
        // are converted to proto only when present.
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "COLLECT_SETUP_INTENT_PAYMENT_METHOD",
            message = jackRabbitApiRequestFactory.collectSetupIntentPaymentMethod(
                intentId,
                enableCustomerCancellation,
                manualEntry,
                offlineDetails?.let { ProtoConverter.toProtoOfflineDetails(it) },
                offlineBehavior?.toOfflineBehaviorProto(),
                allowRedisplay?.let { ProtoConverter.toProtoAllowRedisplay(it) },
                setupIntent,
            ),
            listener = StartSetupIntentPaymentCollectionListener(
                onPaymentCollected,
                this,
                onFailure,
                QueryPaymentMethodResponse.ADAPTER, loggerFactory
            )
        )
    }

    /**
     * The makeRequest arguments are positional here, in the order service, method, message,
     * listener. The method blocks until CANCEL_CONFIRM_PAYMENT_INTENT is acknowledged.
     */
    override fun cancelConfirmPaymentIntent(callback: Callback) {
        logger.i("cancelConfirmPaymentIntent")
        val callbackFuture = CompletableDeferred<Unit>()
        handoffRpcClient.makeRequest(
            AidlServices.ReaderService.HandoffService,
            "CANCEL_CONFIRM_PAYMENT_INTENT",
            jackRabbitApiRequestFactory.cancelConfirmPaymentIntent(),
            CancelConfirmPaymentIntentListener(
                callbackFuture,
                CancelConfirmPaymentIntentResponse.ADAPTER, loggerFactory
            ),
        )
        // A failure reported by CancelConfirmPaymentIntentListener is rethrown from this await.
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * requireOnlineId runs while the message is being built. If it throws, no request is sent and
     * no deferred is waited on.
     */
    override fun cancelPaymentIntent(
        paymentIntent: PaymentIntent,
    ): PaymentIntent {
        logger.i("cancelPaymentIntent")
        val callbackFuture = CompletableDeferred<PaymentIntent>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CANCEL_PAYMENT_INTENT",
            message = jackRabbitApiRequestFactory.cancelPaymentIntent(paymentIntent.requireOnlineId()),
            listener = CancelPaymentIntentListener(
                callbackFuture,
                CancelPaymentIntentResponse.ADAPTER, loggerFactory
            ),
        )
        // Returns the cancelled PaymentIntent that the listener produced from
        // CancelPaymentIntentResponse.
        return runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Works like cancelPaymentIntent, with the added cancellation params. requireOnlineId on the
     * setup intent is evaluated before any request is sent.
     */
    override fun cancelSetupIntent(
        intent: SetupIntent,
        params: SetupIntentCancellationParameters,
    ): SetupIntent {
        logger.i("cancelSetupIntent")
        val callbackFuture = CompletableDeferred<SetupIntent>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CANCEL_SETUP_INTENT",
            message = jackRabbitApiRequestFactory.cancelSetupIntent(intent.requireOnlineId(), params),
            listener = CancelSetupIntentListener(
                callbackFuture,
                CancelSetupIntentResponse.ADAPTER, loggerFactory
            ),
        )
        // Blocks until the cancelled SetupIntent is delivered or the request fails.
        return runBlocking {
            callbackFuture.await()
        }
    }

    override fun finishConfirmPayment() {
        // Nothing to do for handoff readers
    }

    /**
     * Sends CANCEL_CONFIRM_SETUP_INTENT and blocks until it is acknowledged. The outcome is
     * reported by return or by exception.
     */
    override fun cancelConfirmSetupIntent(callback: Callback) {
        logger.i("cancelConfirmSetupIntent")
        val callbackFuture = CompletableDeferred<Unit>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CANCEL_CONFIRM_SETUP_INTENT",
            message = jackRabbitApiRequestFactory.cancelConfirmSetupIntent(),
            listener = CancelConfirmSetupIntentListener(
                callbackFuture,
                CancelConfirmSetupIntentResponse.ADAPTER, loggerFactory
            ),
        )
        runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * Forwards the caller's PrintToEmbeddedPrinterRequest unchanged, without using the factory. It
     * returns the decoded response as is.
     */
    override fun printToEmbeddedPrinter(
        request: PrintToEmbeddedPrinterRequest,
    ): PrintToEmbeddedPrinterResponse {
        logger.i("printToEmbeddedPrinter")
        val completableDeferred = CompletableDeferred<PrintToEmbeddedPrinterResponse>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "PRINT_TO_EMBEDDED_PRINTER",
            message = request,
            listener = PrintToEmbeddedPrinterListener(
                callbackFuture = completableDeferred,
                protoAdapter = PrintToEmbeddedPrinterResponse.ADAPTER,
                loggerFactory = loggerFactory
            ),
        )
        // Blocks until PrintToEmbeddedPrinterListener supplies the response or fails.
        return runBlocking {
            completableDeferred.await()
        }
    }

    /**
     * Sends CONFIRM_PAYMENT and waits on a single deferred, which may be completed by this inline
     * listener or, after a REQUIRES_ACTION result, by the listener of a chained next-actions
     * request. The non-card payment method falls back to ipPaymentMethod. For example, with
     * nonCardPaymentMethod null and ipPaymentMethod set, the IP method is sent; if
     * paymentMethodData is null, both are null.
     */
    override fun confirmPayment(
        paymentIntent: PaymentIntent,
        amountSurcharge: Long?,
        returnUrl: String?,
    ): PaymentIntent {
        logger.i("confirmPayment", Pair("paymentIntent", paymentIntent.id))
        val callbackFuture = CompletableDeferred<PaymentIntent>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CONFIRM_PAYMENT",
            message = (jackRabbitApiRequestFactory as PaymentIntentJackRabbitApiFactory).confirmPayment(
                paymentIntentId = paymentIntent.id,
                nonCardPaymentMethod = paymentIntent.paymentMethodData?.nonCardPaymentMethod
                    ?: paymentIntent.paymentMethodData?.ipPaymentMethod,
                amountSurcharge = amountSurcharge,
                returnUrl = returnUrl,
                offlineDetails = paymentIntent.offlineDetails?.let { ProtoConverter.toProtoOfflineDetails(it) },
            ),
            listener = object : HandoffAidlRpcListener<ConfirmPaymentResponse>(
                ConfirmPaymentResponse.ADAPTER, loggerFactory
            ) {
                // Transport or decoding failures end here. Logging the intent id before failing
                // the deferred makes the error traceable; await in confirmPayment then rethrows
                // it.
                override fun handleException(e: TerminalException) {
                    this@HandoffReaderController.logger.e(
                        "confirmPayment - handleException",
                        e,
                        Pair("paymentIntent", paymentIntent.id)
                    )
                    callbackFuture.completeExceptionally(e)
                }

                // Each decoded reply is turned into either Error or Success by
                // ConfirmPaymentResponseExtensions.toResult, and only then is the deferred
                // settled.
                override fun handleResponseContent(result: ConfirmPaymentResponse) {
                    this@HandoffReaderController.logger.i(
                        "confirmPayment - handleResponseContent",
                        Pair("paymentIntent", paymentIntent.id),
                        Pair("result", result),
                    )
                    // with(ConfirmPaymentResponseExtensions) brings the toResult extension into
                    // scope for this single call.
                    when (val confirmResult = with(ConfirmPaymentResponseExtensions) { result.toResult() }) {
                        is ConfirmPaymentResponseExtensions.ConfirmPaymentResponseResult.Error -> {
                            // An Error result carries its own exception, which confirmPayment's
                            // await rethrows to the caller.
                            callbackFuture.completeExceptionally(confirmResult.exception)
                        }

                        is ConfirmPaymentResponseExtensions.ConfirmPaymentResponseResult.Success -> {
                            // REQUIRES_ACTION does not complete the future here. The same
                            // callbackFuture goes to ConfirmPaymentListener, so the caller's
                            // await in confirmPayment covers both the confirm request and the
                            // chained next-actions request, and returns whatever that second
                            // listener produces.
                            if (confirmResult.paymentIntent.status == PaymentIntentStatus.REQUIRES_ACTION) {
                                // Ask the handoff service to handle the next actions
                                handoffRpcClient.makeRequest(
                                    service = AidlServices.ReaderService.HandoffService,
                                    method = "HANDLE_PAYMENT_INTENT_NEXT_ACTIONS",
                                    message = (jackRabbitApiRequestFactory as PaymentIntentJackRabbitApiFactory)
                                        .handlePaymentIntentNextActions(
                                            paymentIntentId = paymentIntent.id!!,
                                        ),
                                    listener = ConfirmPaymentListener(
                                        callbackFuture,
                                        QueryPaymentIntentNextActionsResponse.ADAPTER,
                                        loggerFactory
                                    )
                                )
                            } else {
                                // Any status other than REQUIRES_ACTION completes the wait at once
                                // with the intent from the confirm response.
                                callbackFuture.complete(confirmResult.paymentIntent)
                            }
                        }
                    }
                }
            }
        )
        // This one await covers either a single request or a confirm followed by next actions,
        // depending on the status returned.
        return runBlocking { callbackFuture.await() }
    }

    /**
     * Asynchronous: it sends RESUME_COLLECT_PAYMENT_METHOD for a non-null intentId and returns.
     * ResumeCollectPaymentMethodListener, which is given this controller and the unconverted
     * offline details, later invokes the callbacks.
     */
    override fun resumeCollectPaymentMethod(
        intentId: String,
        offlineDetails: OfflineDetails?,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit,
    ) {
        logger.i(
            "resumeCollectPaymentMethod",
            Pair("intentId", intentId),
            Pair("offlineDetails", offlineDetails),
        )
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "RESUME_COLLECT_PAYMENT_METHOD",
            message = jackRabbitApiRequestFactory.resumeCollectPaymentMethod(
                intentId,
                offlineDetails?.let { ProtoConverter.toProtoOfflineDetails(it) },
            ),
            listener = ResumeCollectPaymentMethodListener(
                onPaymentCollected = onPaymentCollected,
                handoffReaderController = this,
                offlineDetails = offlineDetails,
                onFailure = onFailure,
                protoAdapter = QueryPaymentMethodResponse.ADAPTER, loggerFactory
            )
        )
    }

    /**
     * Sends CONFIRM_SETUP_INTENT and blocks for the result. Unlike confirmPayment, it makes no
     * follow-up request for next actions.
     */
    override fun confirmSetupIntent(setupIntent: SetupIntent): SetupIntent {
        logger.i("confirmSetupIntent")
        val callbackFuture = CompletableDeferred<SetupIntent>()
        handoffRpcClient.makeRequest(
            service = AidlServices.ReaderService.HandoffService,
            method = "CONFIRM_SETUP_INTENT",
            message = (jackRabbitApiRequestFactory as SetupIntentJackRabbitApiFactory).confirmSetupIntent(
                setupIntentId = setupIntent.id,
                offlineDetails = setupIntent.offlineDetails?.let { ProtoConverter.toProtoOfflineDetails(it) },
            ),
            listener = ConfirmSetupIntentListener(
                callbackFuture,
                ConfirmSetupIntentResponse.ADAPTER, loggerFactory
            ),
        )
        // Returns the SetupIntent that ConfirmSetupIntentListener completed the deferred with.
        return runBlocking {
            callbackFuture.await()
        }
    }

    /**
     * A member extension, so it can be called only with a HandoffReaderController in scope, for
     * example inside with(controller). A missing payment_method becomes an empty PaymentMethod().
     * When isOffline is true, the payment intent is dropped: a response carrying a payment_intent
     * still yields ipPaymentIntent = null.
     */
    internal fun QueryPaymentMethodResponse.newIpData(
        isOffline: Boolean,
    ): PaymentMethodData {
        return PaymentMethodDataMaker.newIpData(
            ipPaymentMethod = this.payment_method ?: PaymentMethod(),
            ipPaymentIntent = if (isOffline) null else this.payment_intent
        )
    }
}
