/*
 * Dagger module that builds the handoff client's object graph, turning the values passed to its
 * constructor into bindings alongside those of the included AidlRpcModule. It assembles the reader
 * RPC stack as a chain: HandoffAidlConnectionListener feeds an AidlServiceConnection, which feeds
 * an AidlRpcClient exposed as AidlWireClient. That client backs one HandoffRpcClient, shared by
 * the connection token provider and the reader controller. Singleton-scoped providers yield one
 * instance per component, while unscoped ones such as the reader controller and callback listener
 * build a new object on every injection.
 */
package com.stripe.stripeterminal.handoffclient.dagger

import android.content.Context
import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.dagger.AidlRpcModule
import com.stripe.core.aidlrpcclient.AidlConnectionListener
import com.stripe.core.aidlrpcclient.AidlRpcClient
import com.stripe.core.aidlrpcclient.AidlServiceConnection
import com.stripe.core.device.SerialSupplier
import com.stripe.crpcclient.CrpcClient
import com.stripe.jvmcore.dagger.Aidl
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.dagger.ForApplication
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.jvmcore.offlinemode.readerevent.ReaderEventContracts
import com.stripe.jvmcore.offlinemode.repositories.OfflineStatusDetailsListener
import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory
import com.stripe.stripeterminal.handoffclient.HandoffAidlConnectionListener
import com.stripe.stripeterminal.handoffclient.HandoffConnectionTokenProviderImpl
import com.stripe.stripeterminal.handoffclient.HandoffReaderController
import com.stripe.stripeterminal.handoffclient.HandoffRpcCallbackListener
import com.stripe.stripeterminal.handoffclient.HandoffRpcClient
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ReaderActivator
import com.stripe.wirecrpc.AidlWireClient
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module(includes = [AidlRpcModule::class])
internal class HandoffClientModule(
    private val context: Context,
    private val apiRequestFactory: ApiRequestFactory,
    private val remoteReaderRequestContextProvider: RemoteReaderRequestContextProvider,
    private val terminalStatusManager: TerminalStatusManager,
    private val jackRabbitApiRequestFactory: JackRabbitApiRequestFactory,
    private val offlineStatusDetailsListener: OfflineStatusDetailsListener,
    private val readerEventsListener: ReaderEventContracts.Listener,
    private val readerActivator: ReaderActivator,
    @AppScope private val appScope: CoroutineScope,
    private val loggerFactory: LoggerFactory,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val serialSupplier: SerialSupplier
) {
    @Provides
    @Singleton
    @JvmName("provideAidlConnectionListener\$handoffclient_publish")
    internal fun provideAidlConnectionListener(): AidlConnectionListener =
        HandoffAidlConnectionListener(
            terminalStatusManager,
            loggerFactory.create(HandoffAidlConnectionListener::class)
        )

    /**
     * Unscoped, yet it always returns the one factory given to the constructor, so every injection
     * gets the same instance.
     */
    @Provides
    fun provideApiRequestFactory(): ApiRequestFactory = apiRequestFactory

    /**
     * Returns the application context rather than the one passed in, so this singleton binding
     * never keeps a shorter-lived context such as an Activity alive.
     */
    @Provides
    @Singleton
    @ForApplication
    fun provideContext(): Context = context.applicationContext

    @Provides
    @Aidl
    fun provideCrpcRequestContextProvider(): CrpcClient.CrpcRequestContextProvider =
        remoteReaderRequestContextProvider

    @Provides
    @Singleton
    @JvmName("provideHandoffConnectionTokenProvider\$handoffclient_publish")
    internal fun provideHandoffConnectionTokenProvider(
        handoffRpcClient: HandoffRpcClient,
        readerAidlServer: AidlServers.Reader,
        loggerFactory: LoggerFactory,
    ) = HandoffConnectionTokenProviderImpl(
        handoffRpcClient,
        readerAidlServer,
        loggerFactory
    )

    /**
     * Unscoped, so each injection creates a new controller. It receives a Provider of
     * HandoffRpcCallbackListener rather than an instance, so every get() call builds a fresh
     * listener from the unscoped provider below.
     */
    @Provides
    @JvmName("provideHandoffReaderController\$handoffclient_publish")
    internal fun provideHandoffReaderController(
        handoffRpcClient: HandoffRpcClient,
        jackRabbitApiRequestFactory: JackRabbitApiRequestFactory,
        @Aidl remoteReaderRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
        callbackListenerFactory: Provider<HandoffRpcCallbackListener>,
        terminalStatusManager: TerminalStatusManager,
        readerAidlServer: AidlServers.Reader,
        loggerFactory: LoggerFactory,
    ) = HandoffReaderController(
        handoffRpcClient = handoffRpcClient,
        jackRabbitApiRequestFactory = jackRabbitApiRequestFactory,
        remoteReaderRequestContextProvider = remoteReaderRequestContextProvider,
        callbackListenerFactory = callbackListenerFactory,
        loggerFactory = loggerFactory,
        logger = loggerFactory.create(HandoffReaderController::class),
        terminalStatusManager = terminalStatusManager,
        readerAidlServer = readerAidlServer,
    )

    /**
     * The injected TerminalStatusManager resolves through provideTerminalStatusManager to the same
     * constructor value. The other dependencies come straight from module fields, and a logger is
     * created per listener.
     */
    @Provides
    @JvmName("provideHandoffRpcCallbackListener\$handoffclient_publish")
    internal fun provideHandoffRpcCallbackListener(
        terminalStatusManager: TerminalStatusManager,
    ) = HandoffRpcCallbackListener(
        appScope = appScope,
        terminalStatusManager = terminalStatusManager,
        offlineStatusDetailsListener = offlineStatusDetailsListener,
        readerLogger = loggerFactory.create(HandoffRpcCallbackListener::class),
        readerEventsListener = readerEventsListener,
        readerActivator = readerActivator,
        featureFlagsRepository = featureFlagsRepository
    )

    /**
     * Singleton, so the token provider and every reader controller share one HandoffRpcClient and
     * therefore one bound AidlWireClient.
     */
    @Provides
    @Singleton
    @JvmName("provideHandoffRpcClient\$handoffclient_publish")
    internal fun provideHandoffRpcClient(
        readerAidlWireClient: AidlWireClient
    ) = HandoffRpcClient(
        readerAidlWireClient,
        loggerFactory.create(HandoffRpcClient::class)
    )

    @Provides
    @IO
    fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    fun provideJackrabbitApiRequestFactory(): JackRabbitApiRequestFactory = jackRabbitApiRequestFactory

    @Provides
    fun provideLoggerFactory(): LoggerFactory = loggerFactory

    @Provides
    @Singleton
    fun provideReaderAidlRpcClient(
        @ForApplication context: Context,
        @Aidl crpcRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
        aidlServiceConnection: AidlServiceConnection,
        loggerFactory: LoggerFactory,
    ): AidlWireClient = AidlRpcClient(
        context = context,
        rpcRequestContextProvider = crpcRequestContextProvider,
        aidlServiceConnection = aidlServiceConnection,
        logger = loggerFactory
    )

    /**
     * Passes the singleton connection listener and the "HandoffClient" string to
     * AidlServiceConnection, so the connection uses that one listener instance.
     */
    @Provides
    @Singleton
    fun provideReaderAidlServiceConnection(
        readerConnectionListener: AidlConnectionListener
    ) = AidlServiceConnection(readerConnectionListener, "HandoffClient")

    @Provides
    @Singleton
    @JvmName("provideSerialSupplier\$handoffclient_publish")
    internal fun provideSerialSupplier() = serialSupplier

    /**
     * Makes the constructor-supplied TerminalStatusManager injectable; the callback listener and
     * reader controller providers receive it through this binding.
     */
    @Provides
    @Singleton
    fun provideTerminalStatusManager(): TerminalStatusManager {
        return terminalStatusManager
    }
}
