/*
 * Dagger module wiring the monitor log system: an in-memory and an on-disk repository, an event
 * factory, two typed upload handlers, a dispatcher that combines them, a coroutine scope, and the
 * system itself. Data-side bindings are @Singleton, so one InMemoryMonitorLogRepository instance
 * is shared by the on-disk repository and the dispatcher. The MonitorLogSystem is built by
 * whichever MonitorLogSystemFactory the component receives from the nested NoOp or Default module.
 * Exactly one of those two should be included, because including both binds
 * MonitorLogSystemFactory twice, which Dagger rejects.
 */
package com.stripe.monitorlogsystem.dagger

import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.dagger.MonitorLogs
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.DefaultInMemoryMonitorLogRepository
import com.stripe.monitorlogsystem.DefaultLogUploadObservabilityData
import com.stripe.monitorlogsystem.DefaultLogUploadProxySpanPb
import com.stripe.monitorlogsystem.DefaultMonitorLogDispatcher
import com.stripe.monitorlogsystem.DefaultMonitorLogEventFactory
import com.stripe.monitorlogsystem.DefaultMonitorLogsystemFeatureFlagRepository
import com.stripe.monitorlogsystem.DefaultOnDiskMonitorLogRepository
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository
import com.stripe.monitorlogsystem.MonitorLogDispatcher
import com.stripe.monitorlogsystem.MonitorLogEventFactory
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogSystemCoroutineScopeFactory
import com.stripe.monitorlogsystem.MonitorLogSystemFeatureFlagRepository
import com.stripe.monitorlogsystem.MonitorLogUploadHandler
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.time.Clock
import com.stripe.uuid.UuidGenerator
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
object MonitorLogSystemModule {
    /**
     * Singleton scope matters here because both the dispatcher and the on-disk repository inject
     * this type and must see the same instance.
     */
    @Provides
    @Singleton
    fun provideInMemoryMonitorLogRepository(): InMemoryMonitorLogRepository =
        DefaultInMemoryMonitorLogRepository()

    @Provides
    @Singleton
    fun provideLogSystemEventFactory(generator: UuidGenerator): MonitorLogEventFactory =
        DefaultMonitorLogEventFactory(generator)

    /**
     * The API arrives as dagger.Lazy and is wrapped in a synchronized Kotlin lazy, so constructing
     * the handler does not build KmpClientLoggerApi. It is fetched only when the handler first
     * reads it, and concurrent first reads resolve it once.
     */
    @Provides
    @Singleton
    fun provideLogUploadObservabilityData(
        api: Lazy<KmpClientLoggerApi>,
        logWriter: LogWriter,
    ): MonitorLogUploadHandler<ObservabilityData> =
        DefaultLogUploadObservabilityData(lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() }, logWriter)

    /**
     * Same deferred, synchronized API access as the ObservabilityData handler, but typed for
     * ProxySpanPb; each handler holds its own lazy wrapper around the shared dagger.Lazy.
     */
    @Provides
    @Singleton
    fun provideLogUploadProxySpanPb(
        api: Lazy<KmpClientLoggerApi>,
        logWriter: LogWriter,
    ): MonitorLogUploadHandler<ProxySpanPb> =
        DefaultLogUploadProxySpanPb(lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() }, logWriter)

    /**
     * Combines both typed handlers with both repositories; since every argument is a singleton
     * from this module, the dispatcher shares them with the on-disk repository and the system.
     */
    @Provides
    @Singleton
    fun provideLogUploader(
        logWriter: LogWriter,
        uploadProxySpanPb: MonitorLogUploadHandler<ProxySpanPb>,
        uploadObservabilityData: MonitorLogUploadHandler<ObservabilityData>,
        onDiskMonitorLogRepository: OnDiskMonitorLogRepository,
        inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
    ): MonitorLogDispatcher =
        DefaultMonitorLogDispatcher(
            logWriter = logWriter,
            logUploadProxySpanPb = uploadProxySpanPb,
            logUploadObservabilityData = uploadObservabilityData,
            onDiskMonitorLogRepository = onDiskMonitorLogRepository,
            inMemoryMonitorLogRepository = inMemoryMonitorLogRepository,
        )

    @MonitorLogs
    @Provides
    @Singleton
    fun provideMonitorLogScope(
        @IO ioDispatcher: CoroutineDispatcher,
    ): CoroutineScope = MonitorLogSystemCoroutineScopeFactory.createMonitorLogSystemCoroutineScope(ioDispatcher)

    @Provides
    @Singleton
    fun provideMonitorLogSystem(
        factory: MonitorLogSystemFactory,
        clock: Provider<Clock>,
        onDiskMonitorLogRepository: Provider<OnDiskMonitorLogRepository>,
        monitorLogsystemFeatureFlagRepository: Provider<MonitorLogSystemFeatureFlagRepository>,
        logSystemEventFactory: Provider<MonitorLogEventFactory>,
        logDispatcher: Provider<MonitorLogDispatcher>,
        @MonitorLogs coroutineScope: Provider<CoroutineScope>,
        isNetworkAvailableProvider: Provider<IsNetworkAvailableProvider>,
    ): MonitorLogSystem {
        // Each Provider::get reference adapts a Provider into the () -> T supplier that create
        // expects; the Provider is only called if the factory invokes the supplier.
        return factory.create(
            clock = clock::get,
            onDiskMonitorLogRepository = onDiskMonitorLogRepository::get,
            monitorLogSystemFeatureFlagRepository = monitorLogsystemFeatureFlagRepository::get,
            logSystemEventFactory = logSystemEventFactory::get,
            logDispatcher = logDispatcher::get,
            coroutineScope = coroutineScope::get,
            isNetworkAvailableProvider = isNetworkAvailableProvider::get,
        )
    }

    /**
     * ReaderFeatureFlags is passed as a Provider, so building this repository does not itself
     * resolve the flags.
     */
    @Provides
    @Singleton
    fun provideMonitorLogSystemFeatureFlagRepository(
        readerFeatureFlags: Provider<ReaderFeatureFlags>,
    ): MonitorLogSystemFeatureFlagRepository = DefaultMonitorLogsystemFeatureFlagRepository(readerFeatureFlags)

    /**
     * Receives the same InMemoryMonitorLogRepository singleton that provideLogUploader passes to
     * the dispatcher.
     */
    @Provides
    @Singleton
    fun provideOnDiskMonitorLogRepository(
        driverFactory: DriverFactory,
        logWriter: LogWriter,
        runDbOperation: RunDbOperation,
        inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
    ): OnDiskMonitorLogRepository =
        DefaultOnDiskMonitorLogRepository(
            driverFactory = driverFactory,
            logWriter = logWriter,
            runDbOperation = runDbOperation,
            inMemoryMonitorLogRepository = inMemoryMonitorLogRepository,
        )

    /**
     * Binds the factory that returns NoopMonitorLogSystem; it is unscoped, but returning an object
     * means every provision yields the same instance.
     */
    @Module
    object NoOp {
        @Provides
        fun provideMonitorLogSystemFactory(): MonitorLogSystemFactory {
            return NoopMonitorLogSystemFactory
        }
    }

    @Module
    object Default {
        /**
         * Binds the factory that builds a real DefaultMonitorLogSystem from the providers supplied
         * by provideMonitorLogSystem.
         */
        @Provides
        fun provideMonitorLogSystemFactory(): MonitorLogSystemFactory {
            return DefaultMonitorLogSystemFactory
        }
    }
}
