/*
 * Supplies a CoroutineScope for monitor log work by handing a CoroutineDispatcher from the
 * injected provider to MonitorLogSystemModule.INSTANCE.provideMonitorLogScope and rejecting a null
 * result with NullPointerException.
 */
package com.stripe.monitorlogsystem.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class MonitorLogSystemModule_ProvideMonitorLogScopeFactory implements Factory<CoroutineScope> {
  /**
   * Whatever dispatcher this provider yields is passed straight to the module; this class does not
   * check its kind.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MonitorLogSystemModule_ProvideMonitorLogScopeFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The module is asked for a scope on every call; this class holds none itself.
    return provideMonitorLogScope(ioDispatcherProvider.get());
  }

  public static MonitorLogSystemModule_ProvideMonitorLogScopeFactory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MonitorLogSystemModule_ProvideMonitorLogScopeFactory(ioDispatcherProvider);
  }

  public static CoroutineScope provideMonitorLogScope(CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideMonitorLogScope(ioDispatcher));
  }
}
