/*
 * Builds an AidlWireClient from the module's provideReaderAidlRpcClient method. The factory stores
 * the module plus four providers, for the Context, the CRPC request context provider, the
 * AidlServiceConnection and the LoggerFactory, and pulls nothing from them until get() runs. Each
 * get() then resolves all four and passes them with the module to the static
 * provideReaderAidlRpcClient, which calls the module method and rejects a null result.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import android.content.Context;

import com.stripe.core.aidlrpcclient.AidlServiceConnection;
import com.stripe.crpcclient.CrpcClient;
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;
import com.stripe.wirecrpc.AidlWireClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandoffClientModule_ProvideReaderAidlRpcClientFactory implements Factory<AidlWireClient> {
  private final HandoffClientModule module;

  /**
   * Providers rather than values are held, so each dependency is obtained only when a client is
   * requested, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider;

  private final Provider<AidlServiceConnection> aidlServiceConnectionProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public HandoffClientModule_ProvideReaderAidlRpcClientFactory(HandoffClientModule module,
      Provider<Context> contextProvider,
      Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider,
      Provider<AidlServiceConnection> aidlServiceConnectionProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.crpcRequestContextProvider = crpcRequestContextProvider;
    this.aidlServiceConnectionProvider = aidlServiceConnectionProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public AidlWireClient get() {
    // Java evaluates arguments left to right, so the providers are asked in the order context,
    // request context provider, service connection, logger factory, once each per call.
    return provideReaderAidlRpcClient(module, contextProvider.get(), crpcRequestContextProvider.get(), aidlServiceConnectionProvider.get(), loggerFactoryProvider.get());
  }

  public static HandoffClientModule_ProvideReaderAidlRpcClientFactory create(
      HandoffClientModule module, Provider<Context> contextProvider,
      Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider,
      Provider<AidlServiceConnection> aidlServiceConnectionProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new HandoffClientModule_ProvideReaderAidlRpcClientFactory(module, contextProvider, crpcRequestContextProvider, aidlServiceConnectionProvider, loggerFactoryProvider);
  }

  public static AidlWireClient provideReaderAidlRpcClient(HandoffClientModule instance,
      Context context, CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider,
      AidlServiceConnection aidlServiceConnection, LoggerFactory loggerFactory) {
    // The static form lets a caller that already holds the four values get a null-checked client
    // without any providers.
    return Preconditions.checkNotNullFromProvides(instance.provideReaderAidlRpcClient(context, crpcRequestContextProvider, aidlServiceConnection, loggerFactory));
  }
}
