/*
 * Supplies a LogLevelProvider by calling provideLogLevelProvider on the LogLevelModule instance it
 * holds, so unlike the object-based modules nearby, it needs a module instance passed in.
 */
package com.stripe.jvmcore.logging.terminal.dagger;

import com.stripe.loggingmodels.LogLevelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogLevelModule_ProvideLogLevelProviderFactory implements Factory<LogLevelProvider> {
  private final LogLevelModule module;

  public LogLevelModule_ProvideLogLevelProviderFactory(LogLevelModule module) {
    this.module = module;
  }

  @Override
  public LogLevelProvider get() {
    return provideLogLevelProvider(module);
  }

  public static LogLevelModule_ProvideLogLevelProviderFactory create(LogLevelModule module) {
    return new LogLevelModule_ProvideLogLevelProviderFactory(module);
  }

  public static LogLevelProvider provideLogLevelProvider(LogLevelModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogLevelProvider());
  }
}
