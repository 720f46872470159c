@file:JvmName("BatchDispatcherDbImplKt")

package com.stripe.batchdispatcher.data.impl

import com.stripe.batchdispatcher.data.BatchDispatcherDb
import kotlin.reflect.KClass
import y4.SqlDriver
import y4.SqlSchema
import y4.QueryResult

/**
 * Lets callers get the schema and build a database from BatchDispatcherDb::class alone.
 */
internal val KClass<BatchDispatcherDb>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = BatchDispatcherDbImpl.Schema

internal fun KClass<BatchDispatcherDb>.newInstance(driver: SqlDriver): BatchDispatcherDb = BatchDispatcherDbImpl(driver)
