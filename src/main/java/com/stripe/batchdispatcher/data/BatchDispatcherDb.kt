package com.stripe.batchdispatcher.data

import app.cash.sqldelight.e_2
import com.stripe.batchdispatcher.data.impl.newInstance
import com.stripe.batchdispatcher.data.impl.schema
import y4.d_2
import y4.f_2

/**
 * Groups the four query holders. The companion invoke lets BatchDispatcherDb(driver) read like a
 * constructor call.
 */
interface BatchDispatcherDb : e_2 {
    fun transaction(noEnclosing: Boolean, body: (Any?) -> Unit)
    fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: (Any?) -> R): R
    val batchDispatcherLogEventQueries: BatchDispatcherLogEventQueries
    val batchDispatcherObservabilityDataQueries: BatchDispatcherObservabilityDataQueries
    val batchDispatcherProxyEventPbQueries: BatchDispatcherProxyEventPbQueries
    val batchDispatcherProxySpanPbQueries: BatchDispatcherProxySpanPbQueries

    companion object {
        val Schema: f_2
            get() = BatchDispatcherDb::class.schema

        operator fun invoke(driver: d_2): BatchDispatcherDb = BatchDispatcherDb::class.newInstance(driver)
    }
}
