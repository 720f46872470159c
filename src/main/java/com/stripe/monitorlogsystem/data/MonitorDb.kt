package com.stripe.monitorlogsystem.data

import app.cash.sqldelight.e_2
import com.stripe.monitorlogsystem.data.public_.newInstance
import com.stripe.monitorlogsystem.data.public_.schema
import y4.d_2
import y4.f_2

public interface MonitorDb : e_2 {
  public val monitorObservabilityDataQueries: MonitorObservabilityDataQueries

  public val monitorProxySpanPbQueries: MonitorProxySpanPbQueries

  public fun transaction(noEnclosing: Boolean, body: MonitorDb.() -> Unit)

  public fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: MonitorDb.() -> R): R

  public companion object {
    public val Schema: f_2
      get() = MonitorDb::class.schema

    /**
     * Each call builds through newInstance with the given driver.
     */
    public operator fun invoke(driver: d_2): MonitorDb = MonitorDb::class.newInstance(driver)
  }
}
