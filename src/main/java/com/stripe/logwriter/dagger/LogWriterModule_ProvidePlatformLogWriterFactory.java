/*
 * Supplies a PlatformLogWriter from LogWriterModule.INSTANCE.providePlatformLogWriter, which takes
 * no inputs, so one shared factory object serves every caller.
 */
package com.stripe.logwriter.dagger;

import com.stripe.logwriter.PlatformLogWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogWriterModule_ProvidePlatformLogWriterFactory implements Factory<PlatformLogWriter> {
  @Override
  public PlatformLogWriter get() {
    return providePlatformLogWriter();
  }

  public static LogWriterModule_ProvidePlatformLogWriterFactory create() {
    // Returns the single holder instance; the nested class is initialized only on first use, which
    // the JVM makes thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static PlatformLogWriter providePlatformLogWriter() {
    return Preconditions.checkNotNullFromProvides(LogWriterModule.INSTANCE.providePlatformLogWriter());
  }

  private static final class InstanceHolder {
    private static final LogWriterModule_ProvidePlatformLogWriterFactory INSTANCE = new LogWriterModule_ProvidePlatformLogWriterFactory();
  }
}
