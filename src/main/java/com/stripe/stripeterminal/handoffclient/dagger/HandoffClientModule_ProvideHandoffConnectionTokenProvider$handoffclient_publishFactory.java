/*
 * Builds the handoff connection token provider through the module. The RPC client, reader AIDL
 * server and logger factory are resolved only when get() runs. The component wraps this factory in
 * DoubleCheck, so those three providers are read once and the resulting token provider is shared.
 * The static helper lets a caller pass ready-made instances and skip the providers altogether.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.handoffclient.HandoffConnectionTokenProviderImpl;
import com.stripe.stripeterminal.handoffclient.HandoffRpcClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandoffClientModule_ProvideHandoffConnectionTokenProvider$handoffclient_publishFactory implements Factory<HandoffConnectionTokenProviderImpl> {
  private final HandoffClientModule module;

  /**
   * Stored unresolved, so constructing the factory creates nothing. Resolution is deferred until
   * get(), letting the graph be wired in any assignment order that keeps the fields non-null.
   */
  private final Provider<HandoffRpcClient> handoffRpcClientProvider;

  private final Provider<AidlServers.Reader> readerAidlServerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public HandoffClientModule_ProvideHandoffConnectionTokenProvider$handoffclient_publishFactory(HandoffClientModule module,
      Provider<HandoffRpcClient> handoffRpcClientProvider,
      Provider<AidlServers.Reader> readerAidlServerProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.handoffRpcClientProvider = handoffRpcClientProvider;
    this.readerAidlServerProvider = readerAidlServerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public HandoffConnectionTokenProviderImpl get() {
    // Resolves the three dependencies in argument order at call time. A failure in any of them,
    // such as a null from a module method upstream, surfaces here before the module is asked for
    // the token provider.
    return provideHandoffConnectionTokenProvider$handoffclient_publish(module, handoffRpcClientProvider.get(), readerAidlServerProvider.get(), loggerFactoryProvider.get());
  }

  public static HandoffClientModule_ProvideHandoffConnectionTokenProvider$handoffclient_publishFactory create(
      HandoffClientModule module,
      Provider<HandoffRpcClient> handoffRpcClientProvider,
      Provider<AidlServers.Reader> readerAidlServerProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    return new HandoffClientModule_ProvideHandoffConnectionTokenProvider$handoffclient_publishFactory(module, handoffRpcClientProvider, readerAidlServerProvider, loggerFactoryProvider);
  }

  public static HandoffConnectionTokenProviderImpl provideHandoffConnectionTokenProvider$handoffclient_publish(
      HandoffClientModule instance, HandoffRpcClient handoffRpcClient, AidlServers.Reader readerAidlServer,
      LoggerFactory loggerFactory) {
    // A null from the module becomes a NullPointerException, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideHandoffConnectionTokenProvider$handoffclient_publish(handoffRpcClient, readerAidlServer, loggerFactory));
  }
}
