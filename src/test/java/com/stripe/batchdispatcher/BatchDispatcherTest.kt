/*
 * Tests the batch dispatcher's storage and upload parts: the SQLite queries kept for each record
 * type, the processors that encode, decode, stamp and time records, the queue-file collector that
 * swaps undecodable entries for a default, and the dispatchers that upload events and spans and
 * turn each result into success, retry or drop. A fixed clock and a log writer that keeps only
 * error messages make timestamps and logged errors exact. Each test builds its own database or
 * queue file under the temporary folder, so no stored state passes between tests.
 */
package com.stripe.batchdispatcher

import com.squareup.tape2.QueueFile
import com.stripe.batchdispatcher.collectors.LogEventProcessor
import com.stripe.batchdispatcher.collectors.ObservabilityDataProcessor
import com.stripe.batchdispatcher.collectors.ProxyEventPbProcessor
import com.stripe.batchdispatcher.collectors.ProxySpanPbProcessor
import com.stripe.batchdispatcher.collectors.QueueFileCollector
import com.stripe.batchdispatcher.collectors.QueueFileProtoSerializer
import com.stripe.batchdispatcher.data.BatchDispatcherDb
import com.stripe.clientloggerserver.ClientLoggerServer
import com.stripe.jvmcore.clientlogger.event.LegacyClientLoggerEventDispatcher
import com.stripe.jvmcore.clientlogger.trace.LegacyClientLoggerTraceDispatcher
import com.stripe.loggingmodels.DecodeResult
import com.stripe.loggingmodels.Outcome
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.NoopMonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.api.gator.ProxyEventPb as GatorProxyEventPb
import com.stripe.proto.api.gator.ProxySpanPb as GatorProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DriverFactory
import com.stripe.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class BatchDispatcherTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Every fallback timestamp below is 5000, the value currentTimeMillis returns here.
     */
    private val clock = object : Clock {
        override fun currentTimeMillis() = 5_000L
        override fun elapsedTimeMillis() = 0L
    }
    /**
     * Only messages given to e are kept; debug and info output is thrown away.
     */
    private val errors = mutableListOf<String>()
    private val logWriter = object : LogWriter {
        override fun d(tag: String, message: String) = Unit
        override fun i(tag: String, message: String) = Unit
        override fun e(tag: String, message: String, throwable: Throwable?) {
            errors += message
        }
    }

    @Test
    fun storesRecordsOfEachTypeInSqlite() {
        val db = BatchDispatcherDb(DriverFactory(folder.root).createDriver(BatchDispatcherDb.Schema, "batch.db"))
        val processor = LogEventProcessor(clock)
        val queries = db.batchDispatcherLogEventQueries
        // Inserted out of time order (b, a, c) so the ordered query has to sort by timestamp
        // rather than return rows as they were inserted.
        listOf("b" to 20L, "a" to 10L, "c" to 30L).forEach { (uuid, time) ->
            val bytes = processor.encode(LogEvent(uuid = uuid, instant = LogEvent.Instant(millis = time)))
            // The last two columns are the timestamp and the encoded size, which getTotalBytes
            // adds up.
            queries.insert(uuid, bytes, time, bytes.size.toLong())
        }

        assertEquals(listOf("a", "b", "c"), queries.allRecordMetadataOrderedByTimestamp().executeAsList().map { it.uuid })
        // The rows come back as a then c, not in the order the uuids were asked for.
        val selected = queries.selectByUuids(listOf("c", "a")).executeAsList()
        assertEquals(listOf("a", "c"), selected.map { (processor.decode(it.protobuf_data) as DecodeResult.Success).value.uuid })
        // The total covers all three rows: the two selected plus b.
        assertEquals(selected.sumOf { it.size_bytes } + queries.selectByUuids(listOf("b")).executeAsOne().size_bytes, queries.getTotalBytes().executeAsOne())
        queries.deleteByUuids(listOf("a", "b"))
        assertEquals(listOf("c"), queries.allRecordMetadataOrderedByTimestamp().executeAsList().map { it.uuid })
        // An emptied table still reports a total of 0 bytes.
        queries.deleteAllRecords()
        assertEquals(0L, queries.getTotalBytes().executeAsOne())

        // The other three record types have tables with the same queries, each checked once here.
        val other = ObservabilityDataProcessor(clock).encode(ObservabilityData(uuid = "o"))
        db.batchDispatcherObservabilityDataQueries.insert("o", other, 1, other.size.toLong())
        val event = ProxyEventPbProcessor(clock).encode(ProxyEventPb(uuid = "e"))
        db.batchDispatcherProxyEventPbQueries.insert("e", event, 1, event.size.toLong())
        val span = ProxySpanPbProcessor(clock).encode(ProxySpanPb(uuid = "s"))
        db.batchDispatcherProxySpanPbQueries.insert("s", span, 1, span.size.toLong())
        assertEquals(listOf("o"), db.batchDispatcherObservabilityDataQueries.selectByUuids(listOf("o")).executeAsList().map { it.uuid })
        assertEquals(event.size.toLong(), db.batchDispatcherProxyEventPbQueries.getTotalBytes().executeAsOne())
        assertEquals(listOf("s"), db.batchDispatcherProxySpanPbQueries.allRecordMetadataOrderedByTimestamp().executeAsList().map { it.uuid })
    }

    @Test
    fun processorsDecodeStampAndTime() {
        val logEvents = LogEventProcessor(clock)
        // Three bytes that do not form a valid message give a Failure result rather than an
        // exception.
        assertTrue(logEvents.decode(byteArrayOf(0x0A, 0x05, 0x61)) is DecodeResult.Failure)
        // Stamping replaces the uuid and overwrites any logging_framework tag with SQLITE_KMP,
        // leaving other tags as they were.
        val stamped = logEvents.copyWithUuidAndLoggingFrameworkTag("u1", LogEvent(uuid = "old", tags = mapOf("logging_framework" to "TAPE", "k" to "v")))
        assertEquals(LogEvent(uuid = "u1", tags = mapOf("logging_framework" to "SQLITE_KMP", "k" to "v")), stamped)
        // The event has no instant, so its timestamp falls back to the clock; with an instant its
        // millis are used, as the 7 on the next line shows.
        assertEquals(5_000L, logEvents.getEventTimestamp(stamped))
        assertEquals(7L, logEvents.getEventTimestamp(LogEvent(instant = LogEvent.Instant(millis = 7))))

        val data = ObservabilityDataProcessor(clock)
        val withBoth = ObservabilityData(metric_data = ObservabilityData.MetricData(), legacy_trace_data = ObservabilityData.LegacyTraceData())
        val taggedData = data.copyWithUuidAndLoggingFrameworkTag("u2", withBoth)
        // Only metric_data gets the tag; legacy_trace_data keeps an empty tag map.
        assertEquals(mapOf("logging_framework" to "SQLITE_KMP"), taggedData.metric_data!!.tags)
        assertEquals(emptyMap<String, String>(), taggedData.legacy_trace_data!!.tags)
        assertEquals(9L, data.getEventTimestamp(ObservabilityData(metadata = ObservabilityData.Metadata(client_timestamp_ms = 9))))
        // Metadata without client_timestamp_ms falls back to the clock.
        assertEquals(5_000L, data.getEventTimestamp(ObservabilityData(metadata = ObservabilityData.Metadata())))

        val events = ProxyEventPbProcessor(clock)
        // With no event inside, the copy gains only the uuid and no tags.
        assertEquals(ProxyEventPb(uuid = "u3"), events.copyWithUuidAndLoggingFrameworkTag("u3", ProxyEventPb()))
        assertEquals(5_000L, events.getEventTimestamp(ProxyEventPb()))

        val spans = ProxySpanPbProcessor(clock)
        val span = spans.copyWithUuidAndLoggingFrameworkTag("u4", ProxySpanPb(trace = ProxySpanPb.Trace(start_time_ms = 3)))
        assertEquals(listOf("u4"), spans.getUuidsFromList(listOf(span)))
        assertEquals(mapOf("logging_framework" to "SQLITE_KMP"), span.trace!!.tags)
        // A span's timestamp comes from trace.start_time_ms.
        assertEquals(3L, spans.getEventTimestamp(span))
    }

    @Test
    fun queueFileSerializerWritesReadsAndDropsCorruptEntries() {
        val dropped = mutableListOf<Pair<DropReason, ProtobufType>>()
        val monitor = object : MonitorLogSystem by NoopMonitorLogSystem {
            override fun onDroppedLog(loggingFramework: LoggingFramework, dropReason: DropReason, protobufType: ProtobufType, errorMessage: String) {
                dropped += dropReason to protobufType
            }
        }
        // Written to directly below as well as through the collector, so one entry can skip the
        // serializer.
        val queueFile = QueueFile.Builder(java.io.File(folder.root, "queue")).build()
        // LogEvent() is what the serializer hands back in place of an entry it cannot decode.
        val serializer = QueueFileProtoSerializer(LogEvent.ADAPTER, LogEvent(), logWriter, monitor, ProtobufType.LOG_EVENT)
        val collector = QueueFileCollector(queueFile, serializer)

        collector.add(LogEvent(uuid = "first"))
        // Raw bytes that are not a valid LogEvent, placed between two good entries.
        queueFile.add(byteArrayOf(0x0A, 0x05, 0x61))
        collector.add(LogEvent(uuid = "third"))

        // The corrupt middle entry reads as the empty default event, and reading it reports one
        // drop and logs one error.
        assertEquals(listOf("first", "", "third"), collector.peek(3).map { it.uuid })
        assertEquals(listOf(DropReason.EXCEPTION_WHILE_DECODING_PROTO to ProtobufType.LOG_EVENT), dropped)
        assertEquals(listOf("Corrupt proto payload in the queue:"), errors)
        // Removes the first two entries, the corrupt one included.
        collector.remove(2)
        assertEquals(listOf("third"), collector.peek(3).map { it.uuid })
    }

    @Test
    fun batchDispatchUploadsRetriesOrDrops() = runBlocking {
        val server = ClientLoggerServer()
        // Both dispatchers read this on each dispatch, so setting it to false later changes their
        // result.
        var online = true
        // Gets one outcome per dispatch call, in call order.
        val started = mutableListOf<Outcome>()
        val monitor = object : MonitorLogSystem by NoopMonitorLogSystem {
            override fun onLogUploadComplete(outcome: Outcome, pendingLogUpload: com.stripe.monitorlogsystem.PendingMonitorLogUpload, errorMessage: String?) {
                started += outcome
            }
        }
        val events = LegacyClientLoggerEventDispatcher(monitor, { online }, logWriter, { server })
        val traces = LegacyClientLoggerTraceDispatcher(monitor, { online }, logWriter, { server })
        val event = GatorProxyEventPb(uuid = "e1", event = GatorProxyEventPb.Event(tags = mapOf("k" to "v")))

        assertEquals(Dispatcher.Result.Success, events.dispatch(listOf(event)))
        // The gator event reaches the server as a client logger event with the same uuid and tags.
        assertEquals(listOf(ProxyEventPb(uuid = "e1", event = ProxyEventPb.Event(tags = mapOf("k" to "v")))), server.events)
        assertEquals(Dispatcher.Result.Success, traces.dispatch(listOf(GatorProxySpanPb(uuid = "s1"))))
        assertEquals(listOf("s1"), server.spans.map { it.uuid })
        // An empty batch and an event with an empty uuid are both dropped rather than retried, and
        // each reports InvalidRequest.
        assertEquals(Dispatcher.Result.Drop, traces.dispatch(emptyList()))
        assertEquals(Dispatcher.Result.Drop, events.dispatch(listOf(GatorProxyEventPb(uuid = ""))))
        // Online but unreachable gives a retry for a transport error.
        server.reachable = false
        assertEquals(Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.TRANSPORT_ERROR), events.dispatch(listOf(event)))
        // Offline gives a retry for no network; both retry cases report NetworkUnavailable to the
        // monitor.
        online = false
        assertEquals(Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.NO_NETWORK), traces.dispatch(listOf(GatorProxySpanPb(uuid = "s2"))))
        assertEquals(
            listOf(
                Outcome.Success, Outcome.Success, Outcome.RpcApplicationError.InvalidRequest, Outcome.RpcApplicationError.InvalidRequest,
                Outcome.RpcTransportError.NetworkUnavailable, Outcome.RpcTransportError.NetworkUnavailable,
            ),
            started,
        )
    }
}
