/*
 * Supplies OnDiskMonitorLogRepository to Dagger. Each get() pulls one value from each of the four
 * providers and passes them to MonitorLogSystemModule.provideOnDiskMonitorLogRepository; nothing
 * is cached here, so every get() calls the module again. Both get() and the static provide method
 * end in a null check on what the module returns.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository;
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository;
import com.stripe.sqldelight.DriverFactory;
import com.stripe.sqldelight.RunDbOperation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonitorLogSystemModule_ProvideOnDiskMonitorLogRepositoryFactory implements Factory<OnDiskMonitorLogRepository> {
  /**
   * Providers are kept rather than values, so each dependency is resolved only when get() runs.
   */
  private final Provider<DriverFactory> driverFactoryProvider;

  private final Provider<LogWriter> logWriterProvider;

  private final Provider<RunDbOperation> runDbOperationProvider;

  private final Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider;

  public MonitorLogSystemModule_ProvideOnDiskMonitorLogRepositoryFactory(
      Provider<DriverFactory> driverFactoryProvider, Provider<LogWriter> logWriterProvider,
      Provider<RunDbOperation> runDbOperationProvider,
      Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider) {
    this.driverFactoryProvider = driverFactoryProvider;
    this.logWriterProvider = logWriterProvider;
    this.runDbOperationProvider = runDbOperationProvider;
    this.inMemoryMonitorLogRepositoryProvider = inMemoryMonitorLogRepositoryProvider;
  }

  @Override
  public OnDiskMonitorLogRepository get() {
    // The arguments go in the order of the module method's parameters: driver factory, log writer,
    // database runner, in-memory store.
    return provideOnDiskMonitorLogRepository(driverFactoryProvider.get(), logWriterProvider.get(), runDbOperationProvider.get(), inMemoryMonitorLogRepositoryProvider.get());
  }

  /**
   * Wraps the four providers in a new factory; nothing is resolved until get().
   */
  public static MonitorLogSystemModule_ProvideOnDiskMonitorLogRepositoryFactory create(
      Provider<DriverFactory> driverFactoryProvider, Provider<LogWriter> logWriterProvider,
      Provider<RunDbOperation> runDbOperationProvider,
      Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider) {
    return new MonitorLogSystemModule_ProvideOnDiskMonitorLogRepositoryFactory(driverFactoryProvider, logWriterProvider, runDbOperationProvider, inMemoryMonitorLogRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the four values build the repository without providers.
   */
  public static OnDiskMonitorLogRepository provideOnDiskMonitorLogRepository(
      DriverFactory driverFactory, LogWriter logWriter, RunDbOperation runDbOperation,
      InMemoryMonitorLogRepository inMemoryMonitorLogRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // always get a repository.
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideOnDiskMonitorLogRepository(driverFactory, logWriter, runDbOperation, inMemoryMonitorLogRepository));
  }
}
