/*
 * Supplies the LoggerFactory from HandoffClientModule; the module is fixed at construction, and
 * each get() forwards to the static provideLoggerFactory, which calls the module method and
 * null-checks its result.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandoffClientModule_ProvideLoggerFactoryFactory implements Factory<LoggerFactory> {
  /**
   * The module is the only state and is final, so one factory always asks the same module.
   */
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideLoggerFactoryFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public LoggerFactory get() {
    return provideLoggerFactory(module);
  }

  public static HandoffClientModule_ProvideLoggerFactoryFactory create(HandoffClientModule module) {
    return new HandoffClientModule_ProvideLoggerFactoryFactory(module);
  }

  public static LoggerFactory provideLoggerFactory(HandoffClientModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggerFactory());
  }
}
