/*
 * Wires one SqlDriver into a database object and defines how a fresh store is laid out. The same
 * driver reaches the transacter base and every query holder, so transactions wrap the connection
 * source the queries use. Schema is reached through the KClass extensions in
 * BatchDispatcherDbImplKt, which also build this class.
 */
package com.stripe.batchdispatcher.data.impl

import app.cash.sqldelight.TransacterImpl
import com.stripe.batchdispatcher.data.BatchDispatcherDb
import com.stripe.batchdispatcher.data.BatchDispatcherLogEventQueries
import com.stripe.batchdispatcher.data.BatchDispatcherObservabilityDataQueries
import com.stripe.batchdispatcher.data.BatchDispatcherProxyEventPbQueries
import com.stripe.batchdispatcher.data.BatchDispatcherProxySpanPbQueries
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The driver is not kept as a field; each query holder receives it once, while this object is
 * being constructed.
 */
internal class BatchDispatcherDbImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), BatchDispatcherDb {
  public override val batchDispatcherLogEventQueries: BatchDispatcherLogEventQueries =
      BatchDispatcherLogEventQueries(driver)

  public override val batchDispatcherObservabilityDataQueries: BatchDispatcherObservabilityDataQueries =
      BatchDispatcherObservabilityDataQueries(driver)

  public override val batchDispatcherProxyEventPbQueries: BatchDispatcherProxyEventPbQueries =
      BatchDispatcherProxyEventPbQueries(driver)

  public override val batchDispatcherProxySpanPbQueries: BatchDispatcherProxySpanPbQueries =
      BatchDispatcherProxySpanPbQueries(driver)

  // Version 1 schema: four record tables, each indexed by timestamp; no migrations yet.
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Raising this number without adding steps to migrate leaves existing stores in their current
    // layout.
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // IF NOT EXISTS lets create run again without touching existing tables or rows; the trailing
      // 0 means the statement has no bound parameters.
      driver.execute(null,
          "CREATE TABLE IF NOT EXISTS BatchDispatcherLogEvent (\n  uuid TEXT NOT NULL PRIMARY KEY,\n  protobuf_data BLOB NOT NULL,\n  timestamp INTEGER NOT NULL,\n  size_bytes INTEGER NOT NULL\n)",
          0)
      driver.execute(null,
          "CREATE TABLE IF NOT EXISTS BatchDispatcherObservabilityData (\n  uuid TEXT NOT NULL PRIMARY KEY,\n  protobuf_data BLOB NOT NULL,\n  timestamp INTEGER NOT NULL,\n  size_bytes INTEGER NOT NULL\n)",
          0)
      driver.execute(null,
          "CREATE TABLE IF NOT EXISTS BatchDispatcherProxyEventPb (\n  uuid TEXT NOT NULL PRIMARY KEY,\n  protobuf_data BLOB NOT NULL,\n  timestamp INTEGER NOT NULL,\n  size_bytes INTEGER NOT NULL\n)",
          0)
      driver.execute(null,
          "CREATE TABLE IF NOT EXISTS BatchDispatcherProxySpanPb (\n  uuid TEXT NOT NULL PRIMARY KEY,\n  protobuf_data BLOB NOT NULL,\n  timestamp INTEGER NOT NULL,\n  size_bytes INTEGER NOT NULL\n)",
          0)
      // Each table gets one index on timestamp for time-based lookups. These statements carry no
      // IF NOT EXISTS guard, so create expects a store that lacks them.
      driver.execute(null,
          "CREATE INDEX indexed_log_event_timestamp ON BatchDispatcherLogEvent(timestamp)", 0)
      driver.execute(null,
          "CREATE INDEX indexed_observability_data_timestamp ON BatchDispatcherObservabilityData(timestamp)", 0)
      driver.execute(null,
          "CREATE INDEX indexed_proxy_event_pb_timestamp ON BatchDispatcherProxyEventPb(timestamp)", 0)
      driver.execute(null,
          "CREATE INDEX indexed_proxy_span_pb_timestamp ON BatchDispatcherProxySpanPb(timestamp)", 0)
      // QueryResult.Unit is the synchronous Value<Unit> that the schema's type parameter requires.
      return QueryResult.Unit
    }

    // Every version pair returns at once, and the AfterVersion callbacks are never invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
