/*
 * Defines the database entry point as a Transacter that exposes one query object per table. Both
 * the schema and a driver-bound instance come from extension helpers on the interface's class.
 */
package com.stripe.monitorlogsystem.data

import app.cash.sqldelight.Transacter
import com.stripe.monitorlogsystem.data.public_.newInstance
import com.stripe.monitorlogsystem.data.public_.schema
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

public interface MonitorDb : Transacter {
  public val monitorObservabilityDataQueries: MonitorObservabilityDataQueries

  public val monitorProxySpanPbQueries: MonitorProxySpanPbQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = MonitorDb::class.schema

    /**
     * Lets callers write MonitorDb(driver) to get an instance backed by that driver.
     */
    public operator fun invoke(driver: SqlDriver): MonitorDb = MonitorDb::class.newInstance(driver)
  }
}
