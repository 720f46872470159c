/*
 * Wires the handoff client's object graph with Dagger and hands out a token provider, a reader
 * controller and a logger factory. The builder takes a required HandoffClientModule and an
 * optional BuildValuesModule. The component then links providers in two chains. In the first,
 * Context, request context, service connection and logger factory feed an AidlWireClient, which
 * feeds the HandoffRpcClient. In the second, the hardware manufacturer decides the reader app
 * package name, which yields the AidlServers.Reader. Both chains meet in the connection token
 * provider and in each reader controller.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import android.content.Context;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.core.aidlrpc.AppPackageName;
import com.stripe.core.aidlrpc.dagger.AidlRpcModule_ProvideReaderAidlServer$aidlrpc_releaseFactory;
import com.stripe.core.aidlrpc.dagger.AidlRpcModule_ProvideReaderAppPackageName$aidlrpc_releaseFactory;
import com.stripe.core.aidlrpcclient.AidlConnectionListener;
import com.stripe.core.aidlrpcclient.AidlServiceConnection;
import com.stripe.core.device.HardwareManufacturer;
import com.stripe.core.device.HardwareManufacturerFactory;
import com.stripe.core.device.dagger.BuildValuesModule;
import com.stripe.core.device.dagger.BuildValuesModule_ProvideHardwareManufacturer$device_releaseFactory;
import com.stripe.core.device.dagger.BuildValuesModule_ProvideHardwareManufacturerFactory$device_releaseFactory;
import com.stripe.core.device.dagger.SdkIntModule;
import com.stripe.crpcclient.CrpcClient;
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.handoffclient.HandoffConnectionTokenProviderImpl;
import com.stripe.stripeterminal.handoffclient.HandoffReaderController;
import com.stripe.stripeterminal.handoffclient.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.handoffclient.HandoffRpcClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.wirecrpc.AidlWireClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class DaggerHandoffClientComponent {
  /**
   * No instances are made; builder() is the only entry point.
   */
  private DaggerHandoffClientComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules before build(); each setter rejects null at once, so a missing module shows
   * up either here or in build().
   */
  public static final class Builder {
    private HandoffClientModule handoffClientModule;

    private BuildValuesModule buildValuesModule;

    private Builder() {
    }

    /**
     * Rejects null but otherwise drops the module: build() never passes it on, so supplying it
     * changes nothing in the graph.
     */
    @Deprecated
    public Builder sdkIntModule(SdkIntModule sdkIntModule) {
      Preconditions.checkNotNull(sdkIntModule);
      return this;
    }

    public Builder handoffClientModule(HandoffClientModule handoffClientModule) {
      this.handoffClientModule = Preconditions.checkNotNull(handoffClientModule);
      return this;
    }

    public Builder buildValuesModule(BuildValuesModule buildValuesModule) {
      this.buildValuesModule = Preconditions.checkNotNull(buildValuesModule);
      return this;
    }

    public HandoffClientComponent build() {
      // Throws IllegalStateException if handoffClientModule() was never called, because every
      // handoff provider reads from that module; the build-values module alone falls back to a
      // default instance.
      Preconditions.checkBuilderRequirement(handoffClientModule, HandoffClientModule.class);
      if (buildValuesModule == null) {
        this.buildValuesModule = new BuildValuesModule();
      }
      return new HandoffClientComponentImpl(handoffClientModule, buildValuesModule);
    }
  }

  /**
   * Holds the wired providers for one component; everything reachable through a cached provider is
   * shared by all callers of this instance.
   */
  private static final class HandoffClientComponentImpl implements HandoffClientComponent {
    private final HandoffClientModule handoffClientModule;

    private final HandoffClientComponentImpl handoffClientComponentImpl = this;

    /**
     * Providers wrapped in DoubleCheck or SingleCheck keep the first instance they create. The
     * unwrapped ones (request context, logger factory, callback listener) call the module again on
     * every get().
     */
    private Provider<Context> provideContextProvider;

    private Provider<CrpcClient.CrpcRequestContextProvider> provideCrpcRequestContextProvider;

    private Provider<AidlConnectionListener> provideAidlConnectionListenerProvider;

    private Provider<AidlServiceConnection> provideReaderAidlServiceConnectionProvider;

    private Provider<LoggerFactory> provideLoggerFactoryProvider;

    private Provider<AidlWireClient> provideReaderAidlRpcClientProvider;

    private Provider<HandoffRpcClient> provideHandoffRpcClientProvider;

    private Provider<HandoffRpcCallbackListener> provideHandoffRpcCallbackListenerProvider;

    private Provider<TerminalStatusManager> provideTerminalStatusManagerProvider;

    private Provider<AppPackageName.Reader> provideReaderAppPackageNameProvider;

    private Provider<HardwareManufacturer> provideHardwareManufacturerProvider;

    private Provider<HardwareManufacturerFactory> provideHardwareManufacturerFactoryProvider;

    private Provider<AidlServers.Reader> provideReaderAidlServerProvider;

    private Provider<HandoffConnectionTokenProviderImpl> provideHandoffConnectionTokenProviderProvider;

    private HandoffClientComponentImpl(HandoffClientModule handoffClientModuleParam,
        BuildValuesModule buildValuesModuleParam) {
      this.handoffClientModule = handoffClientModuleParam;
      // initialize() must run in the constructor so no getter can see an unassigned provider
      // field.
      initialize(handoffClientModuleParam, buildValuesModuleParam);

    }

    /**
     * Order matters: each create() call captures the current value of the provider fields it
     * receives. Assigning a field after a dependent factory has captured it would store null there
     * and fail on the first get().
     */
    private void initialize(final HandoffClientModule handoffClientModuleParam,
        final BuildValuesModule buildValuesModuleParam) {
      this.provideContextProvider = DoubleCheck.provider(HandoffClientModule_ProvideContextFactory.create(handoffClientModuleParam));
      // Unscoped: each get() asks the module again, so consumers may receive different request
      // context provider instances.
      this.provideCrpcRequestContextProvider = HandoffClientModule_ProvideCrpcRequestContextProviderFactory.create(handoffClientModuleParam);
      this.provideAidlConnectionListenerProvider = DoubleCheck.provider(HandoffClientModule_ProvideAidlConnectionListener$handoffclient_publishFactory.create(handoffClientModuleParam));
      // Depends on the listener provider assigned just above; the connection and its listener are
      // each built once.
      this.provideReaderAidlServiceConnectionProvider = DoubleCheck.provider(HandoffClientModule_ProvideReaderAidlServiceConnectionFactory.create(handoffClientModuleParam, provideAidlConnectionListenerProvider));
      this.provideLoggerFactoryProvider = HandoffClientModule_ProvideLoggerFactoryFactory.create(handoffClientModuleParam);
      // The wire client is cached. Its Context, connection and logger factory are resolved only on
      // its first get(), so the module's methods for them run lazily.
      this.provideReaderAidlRpcClientProvider = DoubleCheck.provider(HandoffClientModule_ProvideReaderAidlRpcClientFactory.create(handoffClientModuleParam, provideContextProvider, provideCrpcRequestContextProvider, provideReaderAidlServiceConnectionProvider, provideLoggerFactoryProvider));
      this.provideHandoffRpcClientProvider = DoubleCheck.provider(HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory.create(handoffClientModuleParam, provideReaderAidlRpcClientProvider));
      this.provideTerminalStatusManagerProvider = DoubleCheck.provider(HandoffClientModule_ProvideTerminalStatusManagerFactory.create(handoffClientModuleParam));
      // Not cached: each get() builds a new listener through the module. Every such listener still
      // receives the one cached TerminalStatusManager.
      this.provideHandoffRpcCallbackListenerProvider = HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory.create(handoffClientModuleParam, provideTerminalStatusManagerProvider);
      // SingleCheck caches without locking, so under a concurrent first call the factory may run
      // more than once, and later calls return the stored value. DoubleCheck, used elsewhere,
      // locks so that creation happens once.
      this.provideHardwareManufacturerFactoryProvider = SingleCheck.provider(BuildValuesModule_ProvideHardwareManufacturerFactory$device_releaseFactory.create(buildValuesModuleParam));
      this.provideHardwareManufacturerProvider = SingleCheck.provider(BuildValuesModule_ProvideHardwareManufacturer$device_releaseFactory.create(buildValuesModuleParam, provideHardwareManufacturerFactoryProvider));
      // The reader app package name comes from the detected hardware manufacturer, which in turn
      // comes from its factory. The AidlServers.Reader on the next line is then derived from that
      // name.
      this.provideReaderAppPackageNameProvider = DoubleCheck.provider(AidlRpcModule_ProvideReaderAppPackageName$aidlrpc_releaseFactory.create(provideHardwareManufacturerProvider));
      this.provideReaderAidlServerProvider = DoubleCheck.provider(AidlRpcModule_ProvideReaderAidlServer$aidlrpc_releaseFactory.create(provideReaderAppPackageNameProvider));
      // Joins the two chains: the cached RPC client, the reader AIDL server and a logger factory
      // go to the module's token provider method.
      this.provideHandoffConnectionTokenProviderProvider = DoubleCheck.provider(HandoffClientModule_ProvideHandoffConnectionTokenProvider$handoffclient_publishFactory.create(handoffClientModuleParam, provideHandoffRpcClientProvider, provideReaderAidlServerProvider, provideLoggerFactoryProvider));
    }

    @Override
    public HandoffConnectionTokenProviderImpl getHandoffConnectionTokenProvider() {
      // The first call resolves the whole dependency chain down to Context and the hardware
      // manufacturer. Every later call returns that same token provider.
      return provideHandoffConnectionTokenProviderProvider.get();
    }

    @Override
    public HandoffReaderController getHandoffReaderController() {
      // Not cached: each call asks the module for a new controller. It reuses the cached RPC
      // client, status manager and reader server, but takes a new request factory, request context
      // provider and logger factory from the module. The listener is passed as a provider, so the
      // controller can create listeners when it needs them instead of receiving one up front.
      return HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory.provideHandoffReaderController$handoffclient_publish(handoffClientModule, provideHandoffRpcClientProvider.get(), HandoffClientModule_ProvideJackrabbitApiRequestFactoryFactory.provideJackrabbitApiRequestFactory(handoffClientModule), HandoffClientModule_ProvideCrpcRequestContextProviderFactory.provideCrpcRequestContextProvider(handoffClientModule), provideHandoffRpcCallbackListenerProvider, provideTerminalStatusManagerProvider.get(), provideReaderAidlServerProvider.get(), HandoffClientModule_ProvideLoggerFactoryFactory.provideLoggerFactory(handoffClientModule));
    }

    @Override
    public LoggerFactory getLoggerFactory() {
      // Goes straight to the module on every call; no instance is kept here.
      return HandoffClientModule_ProvideLoggerFactoryFactory.provideLoggerFactory(handoffClientModule);
    }
  }
}
