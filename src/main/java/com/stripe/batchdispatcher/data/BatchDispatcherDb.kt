/*
 * Declares the database entry point as a Transacter, so callers can group calls into transactions,
 * with one query holder per table. Its companion gets the schema and builds a database from a
 * SqlDriver, passing both jobs to the schema and newInstance extensions.
 */
package com.stripe.batchdispatcher.data

import app.cash.sqldelight.Transacter
import com.stripe.batchdispatcher.data.impl.newInstance
import com.stripe.batchdispatcher.data.impl.schema
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

interface BatchDispatcherDb : Transacter {
    val batchDispatcherLogEventQueries: BatchDispatcherLogEventQueries
    val batchDispatcherObservabilityDataQueries: BatchDispatcherObservabilityDataQueries
    val batchDispatcherProxyEventPbQueries: BatchDispatcherProxyEventPbQueries
    val batchDispatcherProxySpanPbQueries: BatchDispatcherProxySpanPbQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = BatchDispatcherDb::class.schema

        /**
         * Lets callers write BatchDispatcherDb(driver).
         */
        operator fun invoke(driver: SqlDriver): BatchDispatcherDb = BatchDispatcherDb::class.newInstance(driver)
    }
}
