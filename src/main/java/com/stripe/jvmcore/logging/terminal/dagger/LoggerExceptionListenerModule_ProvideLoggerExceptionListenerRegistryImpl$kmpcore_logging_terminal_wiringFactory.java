/*
 * Creates a LoggerExceptionListenerRegistryImpl from a set of LoggerExceptionListener objects by
 * forwarding the set to LoggerExceptionListenerModule's provide method. get() fetches the set from
 * its provider, and the static method takes a set directly.
 */
package com.stripe.jvmcore.logging.terminal.dagger;

import com.stripe.jvmcore.logging.terminal.log.LoggerExceptionListenerRegistryImpl;
import com.stripe.loggingmodels.LoggerExceptionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory implements Factory<LoggerExceptionListenerRegistryImpl> {
  /**
   * This provider is queried once per get() call, so each registry receives the set as it stands
   * at that moment. Because the value is a Set, listeners that are equal to each other appear only
   * once.
   */
  private final Provider<Set<LoggerExceptionListener>> listenersProvider;

  public LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory(
      Provider<Set<LoggerExceptionListener>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public LoggerExceptionListenerRegistryImpl get() {
    return provideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiring(listenersProvider.get());
  }

  public static LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory create(
      Provider<Set<LoggerExceptionListener>> listenersProvider) {
    return new LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory(listenersProvider);
  }

  public static LoggerExceptionListenerRegistryImpl provideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiring(
      Set<LoggerExceptionListener> listeners) {
    // An empty listener set is passed to the module unchanged. Only a null registry coming back
    // from the module is rejected, with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(LoggerExceptionListenerModule.INSTANCE.provideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiring(listeners));
  }
}
