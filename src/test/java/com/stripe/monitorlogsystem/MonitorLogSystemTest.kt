/*
 * Drives the monitor log system end to end with real module factories, a SQLite database in a
 * temporary folder, an in-process client logger server and a virtual-time coroutine scheduler.
 * Dropped-log and exception reports each become a stored metric plus a trace with the same
 * timestamp. The feature flag and the no-op variant suppress storage. An uploader sends stored
 * rows once the network is up and then deletes them. Disk-size reports are throttled per interval
 * and add a trace only for an invalid size. The test mutates flagOn, online and the clock between
 * steps, so the order of statements inside each test matters.
 */
package com.stripe.monitorlogsystem

import com.stripe.clientloggerserver.ClientLoggerServer
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_NoOp_ProvideMonitorLogSystemFactoryFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideLogUploaderFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideMonitorLogScopeFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideMonitorLogSystemFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideMonitorLogSystemFeatureFlagRepositoryFactory
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_ProvideOnDiskMonitorLogRepositoryFactory
import com.stripe.monitorlogsystem.data.MonitorDb
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.time.Clock
import com.stripe.uuid.UuidGenerator
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class MonitorLogSystemTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Virtual time is shared by the monitor scope's dispatcher and the test. Nothing queued on
     * that dispatcher runs until the test calls runCurrent or advanceTimeBy.
     */
    private val scheduler = TestCoroutineScheduler()
    /**
     * The server keeps what it receives in memory, which lets the upload test count observability
     * data and spans directly.
     */
    private val server = ClientLoggerServer()
    /**
     * Read through lambdas when the flag repository is asked, so changing flagOn between builds
     * changes what the next system sees.
     */
    private var flagOn = true
    /**
     * Starts offline. IsNetworkAvailableProvider reads this field on each check, so setting it to
     * true later lets uploads proceed.
     */
    private var online = false

    /** Each reading is a millisecond later than the one before. */
    private val clock = object : Clock {
        // currentTimeMillis returns the current value and then adds 1, while elapsedTimeMillis
        // does not advance. Two readings can therefore only share a timestamp if one reading is
        // shared, which the first test checks.
        var now = 1_000L
        override fun currentTimeMillis() = now++
        override fun elapsedTimeMillis() = now
    }
    /**
     * Discards all output so storage and upload errors do not clutter the test run.
     */
    private val logWriter = object : LogWriter {
        override fun d(tag: String, message: String) = Unit
        override fun i(tag: String, message: String) = Unit
        override fun e(tag: String, message: String, throwable: Throwable?) = Unit
    }
    /**
     * Lazy, so the database is opened only when a test first reads rows. It reads the same
     * temporary folder the on-disk repository writes to.
     */
    private val db by lazy { MonitorDb(DriverFactory(folder.root).createDriver(MonitorDb.Schema, "monitor_logs.db")) }

    /**
     * Each call builds a fresh system over the same folder, so in one test two systems share
     * stored rows. The factory argument picks the default or the no-op variant.
     */
    private fun monitorLogSystem(factory: MonitorLogSystemFactory): MonitorLogSystem {
        val inMemory = MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory.create().get()
        val onDisk = MonitorLogSystemModule_ProvideOnDiskMonitorLogRepositoryFactory
            .create({ DriverFactory(folder.root) }, { logWriter }, { RunDbOperation(logWriter) }, { inMemory }).get()
        val uploadSpans = MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory.create({ server }, { logWriter })
        val uploadData = MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory.create({ server }, { logWriter })
        return MonitorLogSystemModule_ProvideMonitorLogSystemFactory.create(
            { factory },
            { clock },
            { onDisk },
            MonitorLogSystemModule_ProvideMonitorLogSystemFeatureFlagRepositoryFactory.create { ReaderFeatureFlags(enable_monitor_log_system = flagOn) },
            MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory.create { UuidGenerator() },
            MonitorLogSystemModule_ProvideLogUploaderFactory.create({ logWriter }, uploadSpans, uploadData, { onDisk }, { inMemory }),
            MonitorLogSystemModule_ProvideMonitorLogScopeFactory.create { StandardTestDispatcher(scheduler) },
            { IsNetworkAvailableProvider { online } },
        ).get()
    }

    /**
     * One call of each of the four reporting methods, then runCurrent so their queued writes
     * finish at the current virtual time.
     */
    private fun report(system: MonitorLogSystem) {
        system.onDroppedLog(LoggingFramework.TAPE, DropReason.EXCEPTION_WHILE_DECODING_PROTO, ProtobufType.LOG_EVENT, "bad bytes")
        system.onDroppedLogBatch(LoggingFramework.TAPE, DropReason.FAILED_TO_CONVERT_MODEL_SCHEMA, ProtobufType.PROXY_EVENT, "no schema")
        system.onDroppedAllLogs(LoggingFramework.SQLITE_KMP, DropReason.EXCEPTION_WHILE_DECODING_PROTO, ProtobufType.PROXY_SPAN, "all")
        system.onException(LoggingFramework.SQLITE_KMP, DropReason.EXCEPTION_WHILE_DECODING_PROTO, ProtobufType.OBSERVABILITY_DATA, "boom")
        scheduler.runCurrent()
    }

    /**
     * Rows come back ordered by timestamp, which the timestamp comparisons rely on.
     */
    private fun metrics() = db.monitorObservabilityDataQueries.allRecordMetadataOrderedByTimestamp().executeAsList()

    private fun traces() = db.monitorProxySpanPbQueries.allRecordMetadataOrderedByTimestamp().executeAsList()

    @Test
    fun droppedLogsStoreOneMetricAndOneTraceAtTheSameTime() {
        report(monitorLogSystem(MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory.create().get()))

        assertEquals(4, metrics().size)
        // Matching lists show that each metric and its trace were stamped from a single clock
        // reading. Separate readings would differ by at least 1 ms, since every reading advances
        // the clock.
        assertEquals(metrics().map { it.timestamp }, traces().map { it.timestamp })
        val stored = db.monitorObservabilityDataQueries.selectByUuids(metrics().map { it.uuid }).executeAsList()
            .map { com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData.ADAPTER.decode(it.protobuf_data) }
        // The dropped_log_count tag tells the four report kinds apart in call order: single log,
        // batch, all logs, exception.
        assertEquals(listOf("SINGLE", "BATCH", "ALL", "ON_EXCEPTION"), stored.map { it.metric_data!!.tags["dropped_log_count"] })
        // The stored protobuf's client timestamp equals the row timestamp used for ordering.
        assertEquals(stored.map { it.metadata!!.client_timestamp_ms }, metrics().map { it.timestamp })
    }

    @Test
    fun nothingIsStoredWithTheFlagOffOrTheNoOpVariant() {
        // The flag is turned off only while the first system is built and reports, then turned
        // back on, so the no-op variant is tested with the flag on.
        flagOn = false
        report(monitorLogSystem(MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory.create().get()))
        flagOn = true
        report(monitorLogSystem(MonitorLogSystemModule_NoOp_ProvideMonitorLogSystemFactoryFactory.create().get()))

        // Zero rows across both tables means neither system stored anything under its condition.
        assertEquals(0, metrics().size + traces().size)
    }

    @Test
    fun storedTelemetryIsUploadedOnceTheNetworkIsUp() {
        val system = monitorLogSystem(MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory.create().get())
        report(system)
        // Ten virtual minutes plus one millisecond allows upload passes to run. Offline, the four
        // metric rows must still be there.
        scheduler.advanceTimeBy(10 * 60 * 1000L + 1)
        assertEquals(4, metrics().size)

        online = true
        // Now online, another ten virtual minutes lets a pass send and then delete the stored
        // rows.
        scheduler.advanceTimeBy(10 * 60 * 1000L)

        assertEquals(4, server.observabilityData.size)
        // Spans arrive in report order and keep each report's message as their error_message tag.
        assertEquals(listOf("bad bytes", "no schema", "all", "boom"), server.spans.map { it.trace!!.tags["error_message"] })
        // Both tables are empty after a successful upload.
        assertEquals(0, metrics().size + traces().size)
    }

    @Test
    fun diskUsageIsReportedOncePerIntervalWithTheRawSizeWhenInvalid() {
        val system = monitorLogSystem(MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory.create().get())

        // The second TAPE/LOG_EVENT report, at 3000 bytes, falls in the same interval and is
        // dropped.
        system.reportSizeOnDisk(LoggingFramework.TAPE, ProtobufType.LOG_EVENT, 2_000)
        system.reportSizeOnDisk(LoggingFramework.TAPE, ProtobufType.LOG_EVENT, 3_000)
        // A negative size is taken as invalid. It is stored as a metric and also produces a trace
        // carrying the raw value.
        system.reportSizeOnDisk(LoggingFramework.SQLITE_IOS, ProtobufType.LOG_EVENT, -1)
        scheduler.runCurrent()

        // Two metrics: the first TAPE report and the invalid SQLITE_IOS report.
        assertEquals(2, metrics().size)
        // executeAsOne requires exactly one trace, so only the invalid report produced a trace.
        val trace = db.monitorProxySpanPbQueries.selectByUuids(traces().map { it.uuid }).executeAsOne()
        val span = com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb.ADAPTER.decode(trace.protobuf_data)
        // The trace row and its span start time both equal the later metric's timestamp, which is
        // the invalid report's metric.
        assertEquals(listOf(metrics()[1].timestamp, metrics()[1].timestamp), listOf(trace.timestamp, span.trace!!.start_time_ms))
        assertEquals("-1", span.trace!!.tags["size_bytes"])
        // Moving the clock 30 minutes ahead leaves the throttling interval, so the next
        // TAPE/LOG_EVENT report is stored again.
        clock.now += 30 * 60 * 1000L
        system.reportSizeOnDisk(LoggingFramework.TAPE, ProtobufType.LOG_EVENT, 3_000)
        scheduler.runCurrent()
        assertEquals(3, metrics().size)
    }
}
