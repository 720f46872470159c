/*
 * Runs SQL against the BatchDispatcherObservabilityData table through a SqlDriver, exposing reads
 * as Query objects and writes as direct statements. Each read except getTotalBytes comes in a
 * typed form that builds a row object and a generic form that hands the columns to a
 * caller-supplied mapper, and the typed form delegates to the generic one. Every write calls
 * notifyQueries with the table name after it executes. That name is the one the Query objects
 * listen on, so their observers re-run after each insert or delete.
 */
package com.stripe.batchdispatcher.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import com.stripe.batchdispatcher.data.batchDispatcherObservabilityData.AllRecordMetadataOrderedByTimestamp
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class BatchDispatcherObservabilityDataQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * The lambda parameter is named _uuid to keep it apart from the uuid collection argument.
     */
    fun selectByUuids(uuid: Collection<String>): Query<BatchDispatcherObservabilityData> = selectByUuids(uuid) { _uuid, protobuf_data, timestamp, size_bytes ->
        BatchDispatcherObservabilityData(
            _uuid,
            protobuf_data,
            timestamp,
            size_bytes
        )
    }

    /**
     * Cursor indexes follow the SELECT column order in SelectByUuidsQuery, and each !! throws if
     * its column comes back null.
     */
    fun <T : Any> selectByUuids(uuid: Collection<String>, mapper: (
        uuid: String,
        protobuf_data: ByteArray,
        timestamp: Long,
        size_bytes: Long,
    ) -> T): Query<T> = SelectByUuidsQuery(uuid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getBytes(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3)!!
        )
    }

    fun allRecordMetadataOrderedByTimestamp(): Query<AllRecordMetadataOrderedByTimestamp> = allRecordMetadataOrderedByTimestamp { uuid, size_bytes, timestamp ->
        AllRecordMetadataOrderedByTimestamp(
            uuid,
            size_bytes,
            timestamp
        )
    }

    /**
     * The blob column is not selected, and the mapper takes size_bytes before timestamp, unlike
     * the data class order.
     */
    fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (
        uuid: String,
        size_bytes: Long,
        timestamp: Long,
    ) -> T): Query<T> = Query(1628699340, arrayOf("BatchDispatcherObservabilityData"), driver, "BatchDispatcherObservabilityData.sq", "allRecordMetadataOrderedByTimestamp", """
  |SELECT uuid, size_bytes, timestamp
  |FROM BatchDispatcherObservabilityData
  |ORDER BY timestamp ASC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

    /**
     * COALESCE turns the NULL that SUM yields on an empty table into 0, so getLong(0)!! cannot
     * fail: rows of 100 and 250 bytes give 350, and no rows give 0.
     */
    fun getTotalBytes(): Query<Long> = Query(1416917686, arrayOf("BatchDispatcherObservabilityData"), driver, "BatchDispatcherObservabilityData.sq", "getTotalBytes", "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherObservabilityData") { cursor ->
    cursor.getLong(0)!!
  }

    fun insert(
        uuid: String,
        protobuf_data: ByteArray,
        timestamp: Long,
        size_bytes: Long,
    ) {
        // The four placeholders are bound by 0-based index in the same order as the column list.
        driver.execute(898147744, """
        |INSERT INTO BatchDispatcherObservabilityData(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
            bindString(0, uuid)
            bindBytes(1, protobuf_data)
            bindLong(2, timestamp)
            bindLong(3, size_bytes)
        }
        // Listeners are notified only after the row is written, so a re-run read sees it.
        notifyQueries(898147744) { emit ->
            emit("BatchDispatcherObservabilityData")
        }
    }

    fun deleteByUuids(uuid: Collection<String>) {
        // One placeholder per uuid in a parenthesised list, so three uuids give (?,?,?), bound at
        // indexes 0, 1 and 2.
        val uuidIndexes = createArguments(count = uuid.size)
        // The identifier is null because the SQL text changes with the number of uuids, so there
        // is no single fixed statement to key.
        driver.execute(null, """
        |DELETE FROM BatchDispatcherObservabilityData
        |WHERE uuid IN $uuidIndexes
        """.trimMargin(), uuid.size) {
            uuid.forEachIndexed { index, uuid_ ->
                bindString(index, uuid_)
            }
        }
        notifyQueries(-1725797105) { emit ->
            emit("BatchDispatcherObservabilityData")
        }
    }

    fun deleteAllRecords() {
        // The statement has no parameters, so the count is 0 and no binder is passed.
        driver.execute(72190867, """DELETE FROM BatchDispatcherObservabilityData""", 0)
        notifyQueries(72190867) { emit ->
            emit("BatchDispatcherObservabilityData")
        }
    }

    /**
     * Keeps the uuid collection so that each execution rebuilds its placeholder list from the
     * current size.
     */
    private inner class SelectByUuidsQuery<out T : Any>(
        val uuid: Collection<String>,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Registers on the table name that every write emits, so any insert or delete triggers
         * this listener.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("BatchDispatcherObservabilityData", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("BatchDispatcherObservabilityData", listener = listener)
        }

        /**
         * Uses the same placeholder scheme and null identifier as deleteByUuids, and returns
         * matching rows oldest first.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val uuidIndexes = createArguments(count = uuid.size)
            return driver.executeQuery(null, """
          |SELECT uuid, protobuf_data, timestamp, size_bytes
          |FROM BatchDispatcherObservabilityData
          |WHERE uuid IN $uuidIndexes
          |ORDER BY timestamp ASC
          """.trimMargin(), mapper, uuid.size) {
                uuid.forEachIndexed { index, uuid_ ->
                    bindString(index, uuid_)
                }
            }
        }

        override fun toString(): String = "BatchDispatcherObservabilityData.sq:selectByUuids"
    }
}
