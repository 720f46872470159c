package com.stripe.sqldelight

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.stripe.logwriter.LogWriter
import java.io.File
import java.util.Properties

/** Opens SQLite database files in [directory], creating or migrating their schema. */
class DriverFactory(private val directory: File) {
    fun createDriver(schema: SqlSchema<QueryResult.Value<Unit>>, name: String): SqlDriver =
        JdbcSqliteDriver("jdbc:sqlite:${File(directory, name).path}", Properties(), schema)
}

/** Runs a database operation; a failure is logged and gives null instead of being thrown. */
class RunDbOperation(private val logWriter: LogWriter) {
    operator fun <T> invoke(name: String, block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        logWriter.e("RunDbOperation", "$name failed", e)
        null
    }
}
