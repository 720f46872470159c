/*
 * Holds two kinds of monitor telemetry, ObservabilityData and ProxySpanPb, each keyed by its uuid
 * and stamped with a timestamp from the caller, and returns them ordered by that timestamp. The
 * in-memory store keeps timestamp–record pairs in two lists behind one lock. The on-disk store
 * encodes each record and writes the bytes, their size and the timestamp to MonitorDb, with every
 * database step run through runDbOperation. When an insert's runDbOperation returns null, the
 * record is logged and handed to the in-memory store. Reads from the on-disk store return only
 * what MonitorDb holds and never merge in the in-memory records.
 */
package com.stripe.monitorlogsystem

import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.data.MonitorDb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation

/** Keeps monitor telemetry until it is uploaded; records come back oldest first. */
interface MonitorLogRepository {
    fun insertObservabilityData(observabilityData: ObservabilityData, timestamp: Long)

    fun insertProxySpanPb(proxySpanPb: ProxySpanPb, timestamp: Long)

    fun observabilityData(): List<ObservabilityData>

    fun proxySpanPbs(): List<ProxySpanPb>

    fun deleteObservabilityData(uuids: Collection<String>)

    fun deleteProxySpanPbs(uuids: Collection<String>)
}

interface OnDiskMonitorLogRepository : MonitorLogRepository

/** Holds telemetry that could not be written to disk. */
interface InMemoryMonitorLogRepository : MonitorLogRepository

class DefaultInMemoryMonitorLogRepository : InMemoryMonitorLogRepository {
    /**
     * List order is insertion order; sorting happens on each read, and sortedBy is stable, so
     * records with equal timestamps come back in the order they were inserted.
     */
    private val data = mutableListOf<Pair<Long, ObservabilityData>>()
    private val spans = mutableListOf<Pair<Long, ProxySpanPb>>()

    @Synchronized
    override fun insertObservabilityData(observabilityData: ObservabilityData, timestamp: Long) {
        data += timestamp to observabilityData
    }

    @Synchronized
    override fun insertProxySpanPb(proxySpanPb: ProxySpanPb, timestamp: Long) {
        spans += timestamp to proxySpanPb
    }

    /**
     * Returns a new sorted list, so the caller can iterate it while others insert; inserts stamped
     * 30, 10 and 20 come back as 10, 20, 30.
     */
    @Synchronized
    override fun observabilityData() = data.sortedBy { it.first }.map { it.second }

    @Synchronized
    override fun proxySpanPbs() = spans.sortedBy { it.first }.map { it.second }

    @Synchronized
    override fun deleteObservabilityData(uuids: Collection<String>) {
        // Removes every entry whose uuid is in uuids; uuids with no entry are ignored, and an
        // empty collection removes nothing.
        data.removeAll { it.second.uuid in uuids }
    }

    @Synchronized
    override fun deleteProxySpanPbs(uuids: Collection<String>) {
        spans.removeAll { it.second.uuid in uuids }
    }
}

/**
 * Keeps telemetry in MonitorDb. While the database cannot be opened or written, inserts go to
 * [inMemoryMonitorLogRepository] instead.
 */
class DefaultOnDiskMonitorLogRepository(
    driverFactory: DriverFactory,
    private val logWriter: LogWriter,
    private val runDbOperation: RunDbOperation,
    private val inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
) : OnDiskMonitorLogRepository {
    /**
     * Opened once, on first use; by lazy keeps a null result too, so after a failed open each
     * later db!! throws NullPointerException inside its own runDbOperation block.
     */
    private val db: MonitorDb? by lazy {
        runDbOperation("open MonitorDb") { MonitorDb(driverFactory.createDriver(MonitorDb.Schema, DATABASE_NAME)) }
    }

    override fun insertObservabilityData(observabilityData: ObservabilityData, timestamp: Long) {
        // Encoded once, so the blob written and the size_bytes stored with it describe the same
        // bytes.
        val bytes = observabilityData.encode()
        runDbOperation("insert ObservabilityData") {
            db!!.monitorObservabilityDataQueries.insert(observabilityData.uuid, bytes, timestamp, bytes.size.toLong())
        } ?: fallBack { inMemoryMonitorLogRepository.insertObservabilityData(observabilityData, timestamp) }
    }

    override fun insertProxySpanPb(proxySpanPb: ProxySpanPb, timestamp: Long) {
        val bytes = proxySpanPb.encode()
        runDbOperation("insert ProxySpanPb") {
            db!!.monitorProxySpanPbQueries.insert(proxySpanPb.uuid, bytes, timestamp, bytes.size.toLong())
        } ?: fallBack { inMemoryMonitorLogRepository.insertProxySpanPb(proxySpanPb, timestamp) }
    }

    /**
     * First reads the uuids in timestamp order from the metadata query, then loads and decodes the
     * blobs for those uuids; a null from runDbOperation becomes an empty list.
     */
    override fun observabilityData(): List<ObservabilityData> = runDbOperation("select ObservabilityData") {
        val queries = db!!.monitorObservabilityDataQueries
        val uuids = queries.allRecordMetadataOrderedByTimestamp().executeAsList().map { it.uuid }
        queries.selectByUuids(uuids).executeAsList().map { ObservabilityData.ADAPTER.decode(it.protobuf_data) }
    }.orEmpty()

    override fun proxySpanPbs(): List<ProxySpanPb> = runDbOperation("select ProxySpanPb") {
        val queries = db!!.monitorProxySpanPbQueries
        val uuids = queries.allRecordMetadataOrderedByTimestamp().executeAsList().map { it.uuid }
        queries.selectByUuids(uuids).executeAsList().map { ProxySpanPb.ADAPTER.decode(it.protobuf_data) }
    }.orEmpty()

    /**
     * Errors are left to runDbOperation; nothing is retried and the in-memory store is not
     * touched.
     */
    override fun deleteObservabilityData(uuids: Collection<String>) {
        runDbOperation("delete ObservabilityData") { db!!.monitorObservabilityDataQueries.deleteByUuids(uuids) }
    }

    override fun deleteProxySpanPbs(uuids: Collection<String>) {
        runDbOperation("delete ProxySpanPb") { db!!.monitorProxySpanPbQueries.deleteByUuids(uuids) }
    }

    /**
     * Logs at error level once for each record that falls back, then runs the insert into memory.
     */
    private fun fallBack(insert: () -> Unit) {
        logWriter.e(TAG, "MonitorDb unavailable, keeping the record in memory")
        insert()
    }

    private companion object {
        const val TAG = "OnDiskMonitorLogRepository"
        /**
         * The database file name handed to createDriver together with the schema.
         */
        const val DATABASE_NAME = "monitor_logs.db"
    }
}
