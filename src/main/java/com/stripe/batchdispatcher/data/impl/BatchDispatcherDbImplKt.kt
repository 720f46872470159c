/*
 * Exposes the schema and a factory on BatchDispatcherDb's class object, so module code can reach
 * both without naming the internal implementation class.
 */
@file:JvmName("BatchDispatcherDbImplKt")

package com.stripe.batchdispatcher.data.impl

import com.stripe.batchdispatcher.data.BatchDispatcherDb
import kotlin.reflect.KClass
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.db.QueryResult

internal val KClass<BatchDispatcherDb>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = BatchDispatcherDbImpl.Schema

/**
 * Each call builds a new instance around the given driver.
 */
internal fun KClass<BatchDispatcherDb>.newInstance(driver: SqlDriver): BatchDispatcherDb = BatchDispatcherDbImpl(driver)
