/*
 * Builds a HandoffReaderController through the module from an RPC client, an API request factory,
 * a CRPC request context provider, a callback listener source, a status manager, the reader AIDL
 * server and a logger factory. get() resolves every provider except the callback listener one,
 * which goes to the module unresolved. The controller therefore decides when listeners are
 * created, and each call may yield a new listener. The component does not use get(); it calls the
 * static helper directly with its own cached and uncached values, so each controller it returns is
 * new.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.crpcclient.CrpcClient;
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;
import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory;
import com.stripe.stripeterminal.handoffclient.HandoffReaderController;
import com.stripe.stripeterminal.handoffclient.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.handoffclient.HandoffRpcClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory implements Factory<HandoffReaderController> {
  private final HandoffClientModule module;

  private final Provider<HandoffRpcClient> handoffRpcClientProvider;

  private final Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider;

  private final Provider<CrpcClient.CrpcRequestContextProvider> remoteReaderRequestContextProvider;

  /**
   * Kept as a provider even in the static helper's signature. A controller that asks it for a
   * listener more than once gets a new listener each time when the provider is unscoped, as it is
   * in the component.
   */
  private final Provider<HandoffRpcCallbackListener> callbackListenerFactoryProvider;

  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  private final Provider<AidlServers.Reader> readerAidlServerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory(HandoffClientModule module,
      Provider<HandoffRpcClient> handoffRpcClientProvider,
      Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider,
      Provider<CrpcClient.CrpcRequestContextProvider> remoteReaderRequestContextProvider,
      Provider<HandoffRpcCallbackListener> callbackListenerFactoryProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<AidlServers.Reader> readerAidlServerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.handoffRpcClientProvider = handoffRpcClientProvider;
    this.jackRabbitApiRequestFactoryProvider = jackRabbitApiRequestFactoryProvider;
    this.remoteReaderRequestContextProvider = remoteReaderRequestContextProvider;
    this.callbackListenerFactoryProvider = callbackListenerFactoryProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
    this.readerAidlServerProvider = readerAidlServerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public HandoffReaderController get() {
    // Every dependency except the listener is resolved at this moment. The controller therefore
    // holds fixed instances of those, while listener creation stays lazy.
    return provideHandoffReaderController$handoffclient_publish(module, handoffRpcClientProvider.get(), jackRabbitApiRequestFactoryProvider.get(), remoteReaderRequestContextProvider.get(), callbackListenerFactoryProvider, terminalStatusManagerProvider.get(), readerAidlServerProvider.get(), loggerFactoryProvider.get());
  }

  public static HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory create(
      HandoffClientModule module, Provider<HandoffRpcClient> handoffRpcClientProvider,
      Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider,
      Provider<CrpcClient.CrpcRequestContextProvider> remoteReaderRequestContextProvider,
      Provider<HandoffRpcCallbackListener> callbackListenerFactoryProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<AidlServers.Reader> readerAidlServerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory(module, handoffRpcClientProvider, jackRabbitApiRequestFactoryProvider, remoteReaderRequestContextProvider, callbackListenerFactoryProvider, terminalStatusManagerProvider, readerAidlServerProvider, loggerFactoryProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, instead of handing a null controller
   * to the caller.
   */
  public static HandoffReaderController provideHandoffReaderController$handoffclient_publish(HandoffClientModule instance,
      HandoffRpcClient handoffRpcClient,
      JackRabbitApiRequestFactory jackRabbitApiRequestFactory,
      CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider,
      Provider<HandoffRpcCallbackListener> callbackListenerFactory,
      TerminalStatusManager terminalStatusManager, AidlServers.Reader readerAidlServer,
      LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideHandoffReaderController$handoffclient_publish(handoffRpcClient, jackRabbitApiRequestFactory, crpcRequestContextProvider, callbackListenerFactory, terminalStatusManager, readerAidlServer, loggerFactory));
  }
}
