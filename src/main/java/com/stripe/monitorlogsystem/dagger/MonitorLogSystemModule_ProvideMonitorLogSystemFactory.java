/*
 * Supplies the MonitorLogSystem by asking MonitorLogSystemModule.INSTANCE to build it from a
 * MonitorLogSystemFactory plus seven providers: clock, on-disk repository, feature flag
 * repository, event factory, dispatcher, coroutine scope and network availability. Only the
 * MonitorLogSystemFactory is resolved when get() runs. The other seven are forwarded as providers,
 * so resolving them is left to the module method and whatever it builds. A null MonitorLogSystem
 * from the module raises NullPointerException.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.monitorlogsystem.MonitorLogDispatcher;
import com.stripe.monitorlogsystem.MonitorLogEventFactory;
import com.stripe.monitorlogsystem.MonitorLogSystem;
import com.stripe.monitorlogsystem.MonitorLogSystemFeatureFlagRepository;
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository;
import com.stripe.network.IsNetworkAvailableProvider;
import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MonitorLogSystemModule_ProvideMonitorLogSystemFactory implements Factory<MonitorLogSystem> {
  /**
   * Resolved eagerly in get(), unlike every other field; the Default and NoOp factories in this
   * package are two sources of this type.
   */
  private final Provider<MonitorLogSystemFactory> factoryProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider;

  private final Provider<MonitorLogSystemFeatureFlagRepository> monitorLogsystemFeatureFlagRepositoryProvider;

  private final Provider<MonitorLogEventFactory> logSystemEventFactoryProvider;

  /**
   * Passed unresolved, so no MonitorLogDispatcher is built by this class; one is created only when
   * something calls get() on this provider.
   */
  private final Provider<MonitorLogDispatcher> logDispatcherProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Holds a Provider of an IsNetworkAvailableProvider; like the other six providers, it is
   * forwarded without calling get().
   */
  private final Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider;

  public MonitorLogSystemModule_ProvideMonitorLogSystemFactory(
      Provider<MonitorLogSystemFactory> factoryProvider, Provider<Clock> clockProvider,
      Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider,
      Provider<MonitorLogSystemFeatureFlagRepository> monitorLogsystemFeatureFlagRepositoryProvider,
      Provider<MonitorLogEventFactory> logSystemEventFactoryProvider,
      Provider<MonitorLogDispatcher> logDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider) {
    this.factoryProvider = factoryProvider;
    this.clockProvider = clockProvider;
    this.onDiskMonitorLogRepositoryProvider = onDiskMonitorLogRepositoryProvider;
    this.monitorLogsystemFeatureFlagRepositoryProvider = monitorLogsystemFeatureFlagRepositoryProvider;
    this.logSystemEventFactoryProvider = logSystemEventFactoryProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.isNetworkAvailableProvider = isNetworkAvailableProvider;
  }

  @Override
  public MonitorLogSystem get() {
    // Calls get() only on factoryProvider; the other seven go through untouched, so their costs or
    // exceptions arise only when something later calls get() on them, never during this call.
    return provideMonitorLogSystem(factoryProvider.get(), clockProvider, onDiskMonitorLogRepositoryProvider, monitorLogsystemFeatureFlagRepositoryProvider, logSystemEventFactoryProvider, logDispatcherProvider, coroutineScopeProvider, isNetworkAvailableProvider);
  }

  public static MonitorLogSystemModule_ProvideMonitorLogSystemFactory create(
      Provider<MonitorLogSystemFactory> factoryProvider, Provider<Clock> clockProvider,
      Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider,
      Provider<MonitorLogSystemFeatureFlagRepository> monitorLogsystemFeatureFlagRepositoryProvider,
      Provider<MonitorLogEventFactory> logSystemEventFactoryProvider,
      Provider<MonitorLogDispatcher> logDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider) {
    return new MonitorLogSystemModule_ProvideMonitorLogSystemFactory(factoryProvider, clockProvider, onDiskMonitorLogRepositoryProvider, monitorLogsystemFeatureFlagRepositoryProvider, logSystemEventFactoryProvider, logDispatcherProvider, coroutineScopeProvider, isNetworkAvailableProvider);
  }

  /**
   * Takes the factory as an instance but the rest as Providers, matching get(); callers of this
   * static form must supply providers, not ready objects.
   */
  public static MonitorLogSystem provideMonitorLogSystem(MonitorLogSystemFactory factory,
      Provider<Clock> clock,
      Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepository,
      Provider<MonitorLogSystemFeatureFlagRepository> monitorLogsystemFeatureFlagRepository,
      Provider<MonitorLogEventFactory> logSystemEventFactory,
      Provider<MonitorLogDispatcher> logDispatcher, Provider<CoroutineScope> coroutineScope,
      Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider) {
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideMonitorLogSystem(factory, clock, onDiskMonitorLogRepository, monitorLogsystemFeatureFlagRepository, logSystemEventFactory, logDispatcher, coroutineScope, isNetworkAvailableProvider));
  }
}
