/*
 * Supplies the terminal LoggerExceptionListener from LoggerExceptionListenerModule, which takes no
 * inputs, so the factory holds no state and a single shared factory instance serves every caller.
 */
package com.stripe.jvmcore.logging.terminal.dagger;

import com.stripe.loggingmodels.LoggerExceptionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerExceptionListenerModule_ProvideTerminalLogExceptionListener$kmpcore_logging_terminal_wiringFactory implements Factory<LoggerExceptionListener> {
  @Override
  public LoggerExceptionListener get() {
    return provideTerminalLogExceptionListener$kmpcore_logging_terminal_wiring();
  }

  public static LoggerExceptionListenerModule_ProvideTerminalLogExceptionListener$kmpcore_logging_terminal_wiringFactory create(
      ) {
    // Returns the same object on every call. The holder class is loaded on first use, so JVM class
    // initialization creates the instance exactly once without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static LoggerExceptionListener provideTerminalLogExceptionListener$kmpcore_logging_terminal_wiring(
      ) {
    // If the module yields null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(LoggerExceptionListenerModule.INSTANCE.provideTerminalLogExceptionListener$kmpcore_logging_terminal_wiring());
  }

  private static final class InstanceHolder {
    private static final LoggerExceptionListenerModule_ProvideTerminalLogExceptionListener$kmpcore_logging_terminal_wiringFactory INSTANCE = new LoggerExceptionListenerModule_ProvideTerminalLogExceptionListener$kmpcore_logging_terminal_wiringFactory();
  }
}
