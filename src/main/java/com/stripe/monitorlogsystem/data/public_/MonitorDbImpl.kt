/*
 * Implements MonitorDb over a SqlDriver: an instance builds one query object for each table on the
 * same driver and takes transactions from TransacterImpl. Because the class is private, the
 * extensions on KClass<MonitorDb> are how the schema and new instances are reached. Schema version
 * 1 creates two tables with the same columns and one timestamp index for each; every statement
 * uses IF NOT EXISTS, so create can run again on a database that already has them.
 */
package com.stripe.monitorlogsystem.`data`.public_

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.stripe.monitorlogsystem.`data`.MonitorDb
import com.stripe.monitorlogsystem.`data`.MonitorObservabilityDataQueries
import com.stripe.monitorlogsystem.`data`.MonitorProxySpanPbQueries
import kotlin.reflect.KClass

internal val KClass<MonitorDb>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = MonitorDbImpl.Schema

internal fun KClass<MonitorDb>.newInstance(driver: SqlDriver): MonitorDb = MonitorDbImpl(driver)

private class MonitorDbImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), MonitorDb {
  // Both query objects share the driver given to the constructor, so they work on the same
  // connection and transactions.
  override val monitorObservabilityDataQueries: MonitorObservabilityDataQueries =
      MonitorObservabilityDataQueries(driver)

  override val monitorProxySpanPbQueries: MonitorProxySpanPbQueries = MonitorProxySpanPbQueries(driver)

  // Version 1 schema: two record tables, each indexed by timestamp.
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // uuid is the primary key, so a table holds at most one row per uuid; protobuf_data holds
      // the encoded message and size_bytes its length.
      driver.execute(null,
          "CREATE TABLE IF NOT EXISTS MonitorObservabilityData (\n  uuid TEXT NOT NULL PRIMARY KEY,\n  protobuf_data BLOB NOT NULL,\n  timestamp INTEGER NOT NULL,\n  size_bytes INTEGER NOT NULL\n)",
          0)
      driver.execute(null,
          "CREATE TABLE IF NOT EXISTS MonitorProxySpanPb (\n  uuid TEXT NOT NULL PRIMARY KEY,\n  protobuf_data BLOB NOT NULL,\n  timestamp INTEGER NOT NULL,\n  size_bytes INTEGER NOT NULL\n)",
          0)
      driver.execute(null,
          "CREATE INDEX IF NOT EXISTS indexed_monitor_observability_data_timestamp ON MonitorObservabilityData(timestamp)", 0)
      driver.execute(null,
          "CREATE INDEX IF NOT EXISTS indexed_monitor_proxy_span_pb_timestamp ON MonitorProxySpanPb(timestamp)", 0)
      // Returned after all four statements; each execute passes no identifier and zero parameters.
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
