/*
 * Exercises the handoff reader controller and connection-token provider from the Dagger component.
 * They run against a reader-app service object that Robolectric sets up and binds. Every call that
 * talks to the service runs through offMain, which executes it on a worker thread while the test
 * thread pumps the main looper so the bind and replies can arrive; collect wraps the
 * callback-style APIs into a Result the same way. The service logs each request as a (name,
 * session token) pair in service.requests and can push updates, whose effects land in pushed, the
 * feature-flag repository and TerminalStatusManager. Most tests start with connect, which
 * discovers, activates and connects the service's one reader.
 */
package com.stripe.stripeterminal.handoffclient

import android.content.ComponentName
import android.os.Looper
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.currency.Amount
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.logging.terminal.log.DefaultLoggerFactory
import com.stripe.jvmcore.logging.terminal.log.TerminalLogger
import com.stripe.jvmcore.terminal.requestfactories.DefaultJackRabbitApiRequestFactory
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsParameters
import com.stripe.loggingmodels.LogLevel
import com.stripe.logwriter.PlatformLogWriter
import com.stripe.proto.api.sdk.CollectDataRequest
import com.stripe.proto.api.sdk.OfflineStatusUpdate
import com.stripe.proto.api.sdk.PrintToEmbeddedPrinterRequest
import com.stripe.proto.api.sdk.ReaderEventUpdate
import com.stripe.proto.api.sdk.ReaderStatusUpdate
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.proto.model.rest.SetupIntent as ProtoSetupIntent
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.readerapp.HandoffServiceStandIn
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.CreateConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSettingsParameters
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SetupIntentCancellationParameters
import com.stripe.stripeterminal.external.models.SetupIntentParameters
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.handoffclient.dagger.DaggerHandoffClientComponent
import com.stripe.stripeterminal.handoffclient.dagger.HandoffClientModule
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.RemoteReaderController.CollectedDataResult
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HandoffClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(HandoffServiceStandIn::class.java)
    /**
     * Shared with the component; the controller's connected-reader check reads activeReader from
     * here, so a test can set it directly to pass that check.
     */
    private val status = TerminalStatusManager()
    /**
     * Holds the session token set up while connecting; tests read it to see which token later
     * requests carry.
     */
    private val requestContext = RemoteReaderRequestContextProvider()
    /**
     * Records, in arrival order, what the three push lambdas given to HandoffClientModule receive:
     * offline status, reader events and session reactivation.
     */
    private val pushed = mutableListOf<String>()
    private val featureFlags = FeatureFlagsRepository()
    /**
     * The Unconfined scope starts any coroutine the client launches on the calling thread rather
     * than on a pool.
     */
    private val component = DaggerHandoffClientComponent.builder().handoffClientModule(
        HandoffClientModule(
            context, object : ApiRequestFactory {}, requestContext, status, DefaultJackRabbitApiRequestFactory(),
            { pushed += "offline $it" }, { pushed += "event $it" }, { pushed += "reactivate" },
            CoroutineScope(Dispatchers.Unconfined), DefaultLoggerFactory(PlatformLogWriter(), TerminalLogger({ LogLevel.DEBUG }, {})),
            featureFlags, { "SERIAL" },
        )
    ).build()
    /**
     * One controller kept for the whole test; the component hands out a new one on each call, as
     * the first test asserts.
     */
    private val controller = component.getHandoffReaderController()
    private val payment = PaymentMethodData(PaymentMethod(type = "card_present"), null)

    init {
        // Registers the binder from service.onBind so that a bind to this component name delivers
        // it to the client's ServiceConnection; it must be in place before the first controller
        // call binds.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName("reader.app", "Service"), service.onBind(android.content.Intent()))
    }

    /** Runs [block] on a thread of its own while the main looper delivers the service connection. */
    private fun <T> offMain(block: () -> T): T {
        // A single worker runs the block so that the test thread stays free to idle the main
        // looper.
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(Callable(block))
        while (!future.isDone) {
            // Robolectric queues ServiceConnection callbacks and replies on the main looper;
            // without idling it here, a block waiting for the bind or a reply would never finish.
            shadowOf(Looper.getMainLooper()).idle()
            // Short pause so the loop doesn't spin hard while the worker is between posts.
            Thread.sleep(2)
        }
        executor.shutdown()
        return try {
            future.get()
        } catch (e: java.util.concurrent.ExecutionException) {
            // Rethrows the block's own exception, so assertThrows(TerminalException::class.java)
            // sees the TerminalException instead of the ExecutionException wrapper.
            throw e.cause!!
        }
    }

    private fun connect(): Reader = offMain {
        // single() fails the test unless discovery with token ct_1, location tml_1 and timeout 10
        // finds exactly one reader.
        val reader = controller.discoverReaders("ct_1", "tml_1", 10).single()
        // Activation with ct_1 comes before connectReader; after connect, requestContext holds
        // session_for_ct_1, which later requests carry.
        controller.onActivateReader(reader, "ct_1", ConnectionConfiguration())
        controller.connectReader(reader) {}
        reader
    }

    /**
     * Turns a start-with-callbacks call into a Result: start gets a success and a failure
     * callback, each storing the outcome. One of them must fire before start returns on the
     * worker, or result!! throws a NullPointerException. future.get inside offMain makes the
     * worker's write visible here.
     */
    private fun <T> collect(start: ((T) -> Unit, (TerminalException) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        offMain { start({ result = Result.success(it) }, { result = Result.failure(it) }) }
        return result!!
    }

    @Test
    fun theComponentGivesTheClientsParts() {
        // Each controller request builds a new instance, while the connection-token provider is
        // one shared instance.
        assertNotSame(controller, component.getHandoffReaderController())
        assertSame(component.getHandoffConnectionTokenProvider(), component.getHandoffConnectionTokenProvider())

        val tokens = mutableListOf<String>()
        offMain {
            component.getHandoffConnectionTokenProvider().fetchConnectionToken(object : ConnectionTokenCallback {
                override fun onSuccess(token: String) { tokens += token }
                override fun onFailure(e: TerminalException) = throw e
            })
        }
        // The service answers the token fetch with pst_1; onFailure rethrows, so a failed fetch
        // fails the test through offMain.
        assertEquals(listOf("pst_1"), tokens)
    }

    @Test
    fun failedCallsAndAMissingServiceGiveTerminalExceptions() {
        // An empty connection token makes discovery fail with UNEXPECTED_SDK_ERROR and the message
        // checked below.
        val refused = assertThrows(TerminalException::class.java) { offMain { controller.discoverReaders("", null, 10) } }
        assertEquals(TerminalErrorCode.UNEXPECTED_SDK_ERROR to "A connection token is needed", refused.errorCode to refused.errorMessage)

        // From here on, Robolectric refuses binds for the RPC request action, so a new controller
        // from the component can't reach the service and reports the bind failure.
        shadowOf(context).declareActionUnbindable("com.stripe.stripeterminal.handoffclient.RPC_REQUEST")
        val unbound = assertThrows(TerminalException::class.java) { offMain { component.getHandoffReaderController().discoverReaders("ct_1", null, 10) } }
        assertEquals("Failed to connect to handoff reader", unbound.errorMessage)
    }

    @Test
    fun discoversActivatesAndDisconnectsTheReader() {
        val reader = connect()

        // The service offers one reader, and it must equal a Reader with only the serial set.
        assertEquals(Reader(serialNumber = "STANDIN-READER-1"), reader)
        assertEquals("session_for_ct_1", requestContext.sessionToken())
        // A connected status for that serial; getActiveReader must then give back the connected
        // reader.
        service.push(AidlServices.ReaderService.HandoffService.descriptor, HandoffRpcCallbackListener.READER_STATUS, ReaderStatusUpdate("STANDIN-READER-1", true))
        assertEquals(reader, controller.getActiveReader())
        offMain { controller.getReaderSettings() }
        // The settings request is logged with session_for_ct_1, showing it carried the token
        // stored while connecting.
        assertEquals("GET_READER_SETTINGS" to "session_for_ct_1", service.requests.last())
        offMain { controller.disconnectReader() }
        // A disconnected status with an empty serial; the next line expects getActiveReader to
        // still return the reader.
        service.push(AidlServices.ReaderService.HandoffService.descriptor, HandoffRpcCallbackListener.READER_STATUS, ReaderStatusUpdate("", false))
        assertEquals(reader, controller.getActiveReader())
    }

    @Test
    fun updatesPushedByTheReaderAppReachTheSdk() {
        connect()
        val handoff = AidlServices.ReaderService.HandoffService.descriptor

        service.push(handoff, HandoffRpcCallbackListener.READER_STATUS, ReaderStatusUpdate("STANDIN-READER-1", true))
        service.push(handoff, HandoffRpcCallbackListener.READER_EVENT, ReaderEventUpdate("CARD_INSERTED"))
        service.push(handoff, HandoffRpcCallbackListener.OFFLINE_STATUS, OfflineStatusUpdate(2))
        service.push(handoff, HandoffRpcCallbackListener.SESSION_EXPIRED, ReaderEventUpdate())
        // Pushed flags are stored in the shared FeatureFlagsRepository, checked below.
        service.push(handoff, HandoffRpcCallbackListener.FEATURE_FLAGS, ReaderFeatureFlags(enable_monitor_log_system = true))
        service.push(handoff, HandoffRpcCallbackListener.READER_STATUS, ReaderStatusUpdate("STANDIN-READER-1", false))

        // Only the event, offline and session-expired pushes reach the lambdas, in push order; the
        // status pushes add nothing here.
        assertEquals(listOf("event CARD_INSERTED", "offline 2", "reactivate"), pushed)
        assertEquals(true, featureFlags.readerFeatureFlags.enable_monitor_log_system)
        // The final status push reports the same serial as disconnected, which clears the status
        // manager's active reader.
        assertNull(status.activeReader)
    }

    @Test
    fun readerSettingsNeedAConnectedReader() {
        connect()
        // connect alone leaves status.activeReader unset, so the call is refused with
        // NOT_CONNECTED_TO_READER; setting it by hand on the next line lets the calls through.
        assertEquals(TerminalErrorCode.NOT_CONNECTED_TO_READER, assertThrows(TerminalException::class.java) { offMain { controller.getReaderSettings() } }.errorCode)
        status.activeReader = Reader("STANDIN-READER-1")

        // Text-to-speech starts false; the set returns true and the next get reads true, so the
        // service keeps the setting between calls.
        assertEquals(false, offMain { controller.getReaderSettings() }.textToSpeechViaSpeakers)
        assertEquals(true, offMain { controller.setReaderSettings(ReaderSettingsParameters(true)) }.textToSpeechViaSpeakers)
        assertEquals(true, offMain { controller.getReaderSettings() }.textToSpeechViaSpeakers)
    }

    @Test
    fun paymentIntentsAreCreatedCollectedConfirmedAndCanceled() {
        connect()
        // Creating for 1,500 cad gives pi_1, still requiring a payment method.
        val created = offMain { controller.onCreatePaymentIntent(PaymentIntentParameters(1_500, "cad"), CreateConfiguration()) }
        assertEquals(PaymentIntent("pi_1", PaymentIntentStatus.REQUIRES_PAYMENT_METHOD, 1_500, "cad"), created)

        // created.id is the intent the service looks up for collection; pi_404 below makes that
        // lookup fail.
        val collected = collect<PaymentMethodData> { ok, fail ->
            controller.startPaymentCollection(Amount(1_500, "cad"), ok, fail, false, false, false, created.id, null, null, null, null, true, null, false, null, null, null)
        }.getOrThrow()
        // The collected intent comes back requiring confirmation, for the same 1,500.
        assertEquals("requires_confirmation" to 1_500L, collected.ipPaymentIntent!!.status to collected.ipPaymentIntent!!.amount)
        val unknown = collect<PaymentMethodData> { ok, fail ->
            controller.startPaymentCollection(Amount(1, "cad"), ok, fail, false, false, false, "pi_404", null, null, null, null, true, null, false, null, null, null)
        }
        // The unknown id reaches the failure callback as API_ERROR instead of being thrown.
        assertEquals(TerminalErrorCode.API_ERROR, (unknown.exceptionOrNull() as TerminalException).errorCode)

        // Both calls come after collection has finished; the test only needs them to return
        // without an exception.
        offMain { controller.cancelCollectPaymentMethod(); controller.onPaymentMethodCollectedForPaymentIntent() }
        // Confirming the card intent with the collected data leaves it REQUIRES_CAPTURE.
        val card = offMain { controller.confirmPayment(created.copy(paymentMethodData = collected), null, null) }
        assertEquals(PaymentIntentStatus.REQUIRES_CAPTURE, card.status)

        val wallet = offMain { controller.onCreatePaymentIntent(PaymentIntentParameters(700, "usd"), CreateConfiguration()) }
        // The wallet type is set as nonCardPaymentMethod, not as the card method, so confirm takes
        // the non-card path.
        val nonCard = PaymentMethodData(null, null, nonCardPaymentMethod = PaymentMethod(type = "wechat_pay"))
        assertEquals(PaymentIntentStatus.SUCCEEDED, offMain { controller.confirmPayment(wallet.copy(paymentMethodData = nonCard), 20, "app://done") }.status)
        // The non-card confirm sends CONFIRM_PAYMENT and then HANDLE_PAYMENT_INTENT_NEXT_ACTIONS.
        assertEquals(listOf("CONFIRM_PAYMENT", "HANDLE_PAYMENT_INTENT_NEXT_ACTIONS"), service.requests.takeLast(2).map { it.first })

        offMain { controller.cancelConfirmPaymentIntent(noCallback) }
        // Cancel gives CANCELED for a known intent, API_ERROR for pi_404 and UNEXPECTED_SDK_ERROR
        // for a default-constructed PaymentIntent.
        assertEquals(PaymentIntentStatus.CANCELED, offMain { controller.cancelPaymentIntent(created) }.status)
        assertEquals(TerminalErrorCode.API_ERROR, assertThrows(TerminalException::class.java) { offMain { controller.cancelPaymentIntent(PaymentIntent("pi_404")) } }.errorCode)
        assertEquals(TerminalErrorCode.UNEXPECTED_SDK_ERROR, assertThrows(TerminalException::class.java) { offMain { controller.cancelPaymentIntent(PaymentIntent()) } }.errorCode)
    }

    @Test
    fun setupIntentsAreCreatedCollectedConfirmedAndCanceled() {
        connect()
        val created = offMain { controller.createSetupIntent(SetupIntentParameters("cus_1"), CreateConfiguration()) }
        // created.id!! requires the service to have returned an id; the same id is passed both as
        // a string and inside the proto SetupIntent.
        val collected = collect<PaymentMethodData> { ok, fail ->
            controller.startSetupIntentPaymentCollection(created.id, true, false, null, null, null, ProtoSetupIntent(id = created.id!!), ok, fail)
        }

        assertEquals("card_present", collected.getOrThrow().ipPaymentMethod!!.type)
        offMain { controller.cancelCollectSetupIntentPaymentMethod(); controller.cancelConfirmSetupIntent(noCallback) }
        // Confirm returns the same id with status succeeded, and cancel then reports canceled.
        assertEquals(SetupIntent(created.id, "succeeded"), offMain { controller.confirmSetupIntent(created) })
        assertEquals("canceled", offMain { controller.cancelSetupIntent(created, SetupIntentCancellationParameters()) }.status)
    }

    @Test
    fun interacRefundsAreCollectedAndConfirmed() {
        connect()
        // Collects an Interac refund method for 900 cad on charge ch_1; getOrThrow rethrows any
        // failure-callback exception here.
        val method = collect<PaymentMethodData> { ok, fail -> controller.startInteracRefund(Amount(900, "cad"), "ch_1", null, true, ok, fail) }.getOrThrow()
        // The collected ipPaymentMethod goes to confirm together with the refund parameters and a
        // reason.
        val refund = offMain { controller.confirmInteracRefund(RefundParameters("ch_1", null, 900, "cad"), method.ipPaymentMethod!!, "requested_by_customer") }

        assertEquals("interac_present", method.ipPaymentMethod!!.type)
        assertEquals(listOf(900L, "cad", "ch_1", "succeeded"), listOf(refund.amount, refund.currency, refund.chargeId, refund.status))
        offMain { controller.cancelCollectInteracRefundMethod(); controller.cancelConfirmInteracRefund(noCallback) }
        // The two cancels send CANCEL_REFUND_COLLECT then CANCEL_CONFIRM_REFUND, the last two
        // logged requests.
        assertEquals(listOf("CANCEL_REFUND_COLLECT", "CANCEL_CONFIRM_REFUND"), service.requests.takeLast(2).map { it.first })
    }

    @Test
    fun dataIsCollectedAndPrinted() {
        connect()
        // Local helper that makes one collectData call for the given type and returns the
        // callback's outcome as a Result.
        fun data(type: CollectDataRequest.CollectDataType) = collect<CollectedDataResult> { ok, fail -> controller.collectData(type, true, ok, fail) }

        // NFC_UID yields an NfcUidResult with the uid the service supplies, MAGSTRIPE the general
        // reader-collected result, and the invalid type a failure.
        assertEquals(CollectedDataResult.NfcUidResult("04A224B2C35E80"), data(CollectDataRequest.CollectDataType.NFC_UID).getOrThrow())
        assert(data(CollectDataRequest.CollectDataType.MAGSTRIPE).getOrThrow() is CollectedDataResult.ReaderCollectedDataResult)
        assert(data(CollectDataRequest.CollectDataType.COLLECT_DATA_TYPE_INVALID).isFailure)
        offMain { controller.cancelCollectData() }
        // A receipt with text comes back with success set; an empty body comes back with failure
        // set instead of throwing.
        assert(offMain { controller.printToEmbeddedPrinter(PrintToEmbeddedPrinterRequest("Receipt")) }.success != null)
        assert(offMain { controller.printToEmbeddedPrinter(PrintToEmbeddedPrinterRequest("")) }.failure != null)
    }

    @Test
    fun unsupportedOperationsThrow() {
        val calls = listOf<() -> Unit>(
            { controller.collectInputs(KmpCollectInputsParameters(emptyList())) },
            { controller.cancelCollectInputs() },
            { controller.clearReaderDisplay() },
            { controller.setReaderDisplay(Cart("usd", 100)) },
            { controller.displaySurchargeConsent(50, null) },
        )
        // These run on the test thread without offMain, so each must throw UNSUPPORTED_OPERATION
        // without waiting on the service connection.
        calls.forEach { assertEquals(TerminalErrorCode.UNSUPPORTED_OPERATION, assertThrows(TerminalException::class.java) { it() }.errorCode) }
    }

    /**
     * Ignores both outcomes; it is passed to cancel calls whose result the tests don't check.
     */
    private val noCallback = object : Callback {
        override fun onSuccess() = Unit
        override fun onFailure(e: TerminalException) = Unit
    }
}
