/*
 * Supplies the MonitorLogSystemFactory from the NoOp variant of MonitorLogSystemModule; it has the
 * same shape as the Default variant and differs only in which module object it calls.
 */
package com.stripe.monitorlogsystem.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonitorLogSystemModule_NoOp_ProvideMonitorLogSystemFactoryFactory implements Factory<MonitorLogSystemFactory> {
  @Override
  public MonitorLogSystemFactory get() {
    return provideMonitorLogSystemFactory();
  }

  public static MonitorLogSystemModule_NoOp_ProvideMonitorLogSystemFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MonitorLogSystemFactory provideMonitorLogSystemFactory() {
    // A null from NoOp.INSTANCE raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.NoOp.INSTANCE.provideMonitorLogSystemFactory());
  }

  private static final class InstanceHolder {
    private static final MonitorLogSystemModule_NoOp_ProvideMonitorLogSystemFactoryFactory INSTANCE = new MonitorLogSystemModule_NoOp_ProvideMonitorLogSystemFactoryFactory();
  }
}
