/*
 * Supplies the MonitorLogSystemFactory from the Default variant of MonitorLogSystemModule, with no
 * inputs, through one shared factory object.
 */
package com.stripe.monitorlogsystem.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory implements Factory<MonitorLogSystemFactory> {
  @Override
  public MonitorLogSystemFactory get() {
    return provideMonitorLogSystemFactory();
  }

  public static MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MonitorLogSystemFactory provideMonitorLogSystemFactory() {
    // Delegates to MonitorLogSystemModule.Default.INSTANCE and throws NullPointerException if it
    // returns null, so a missing value fails at injection time and is never handed out.
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.Default.INSTANCE.provideMonitorLogSystemFactory());
  }

  private static final class InstanceHolder {
    private static final MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory INSTANCE = new MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory();
  }
}
