/*
 * Keeps event records (a uuid, serialized bytes, a timestamp and a byte size) in one SQLite table
 * through SQLDelight. Writes run straight on the driver and then call notifyQueries with the table
 * name, so every live Query over that table is told its results changed. Reads return Query
 * objects, which touch the database only when they are executed. Metadata and uuid lookups both
 * come back oldest timestamp first, and getTotalBytes sums the stored sizes. Statements that take
 * a uuid list build their IN clause on each call to match the list's length.
 */
package com.stripe.batchdispatcher.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import com.stripe.batchdispatcher.data.batchDispatcherProxyEventPb.AllRecordMetadataOrderedByTimestamp
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class BatchDispatcherProxyEventPbQueries(
    driver: SqlDriver
) : TransacterImpl(driver) {
    fun deleteByUuids(uuid: Collection<String>) {
        // createArguments yields one placeholder per uuid, so three uuids give "(?, ?, ?)".
        val uuidIndexes = createArguments(count = uuid.size)
        // The SQL text changes with the list length, so no fixed statement identifier is passed
        // here.
        driver.execute(
            identifier = null,
            sql = """
        |DELETE FROM BatchDispatcherProxyEventPb
        |WHERE uuid IN $uuidIndexes
        """.trimMargin(),
            parameters = uuid.size
        ) {
            // Bind indexes are zero-based and follow the list's iteration order, so each uuid
            // fills its own placeholder.
            uuid.forEachIndexed { index, parameter ->
                bindString(index, parameter)
            }
        }
        // Listeners registered on this table re-run their queries after the delete.
        notifyQueries(423936728) { emit ->
            emit("BatchDispatcherProxyEventPb")
        }
    }

    fun deleteAllRecords() {
        driver.execute(
            identifier = 535459114,
            sql = "DELETE FROM BatchDispatcherProxyEventPb",
            parameters = 0
        )
        notifyQueries(535459114) { emit ->
            emit("BatchDispatcherProxyEventPb")
        }
    }

    /**
     * Reads only uuid, size and timestamp, without loading the stored bytes.
     */
    fun allRecordMetadataOrderedByTimestamp(): Query<AllRecordMetadataOrderedByTimestamp> =
        allRecordMetadataOrderedByTimestamp { uuid_, size_bytes_, timestamp ->
            AllRecordMetadataOrderedByTimestamp(uuid_, size_bytes_, timestamp)
        }

    fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (
        uuid: String,
        size_bytes: Long,
        timestamp: Long
    ) -> T): Query<T> = Query(-192289835, arrayOf("BatchDispatcherProxyEventPb"), driver, "BatchDispatcherProxyEventPb.sq", "allRecordMetadataOrderedByTimestamp", """
  |SELECT uuid, size_bytes, timestamp
  |FROM BatchDispatcherProxyEventPb
  |ORDER BY timestamp ASC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

    fun selectByUuids(uuid: Collection<String>): Query<BatchDispatcherProxyEventPb> = selectByUuids(uuid) { uuid_, protobuf_data, timestamp, size_bytes ->
        BatchDispatcherProxyEventPb(
          uuid_,
          protobuf_data,
          timestamp,
          size_bytes
        )
      }

    fun <T : Any> selectByUuids(uuid: Collection<String>, mapper: (
        uuid: String,
        protobuf_data: ByteArray,
        timestamp: Long,
        size_bytes: Long
    ) -> T): Query<T> = SelectByUuidsQuery(uuid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getBytes(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3)!!
        )
    }

    /**
     * COALESCE makes an empty table return 0 rather than NULL, which getLong(0)!! would reject.
     */
    fun getTotalBytes(): Query<Long> = Query(-728315777, arrayOf("BatchDispatcherProxyEventPb"), driver, "BatchDispatcherProxyEventPb.sq", "getTotalBytes", "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherProxyEventPb") { cursor ->
        cursor.getLong(0)!!
    }

    fun insert(
        uuid: String,
        protobuf_data: ByteArray,
        timestamp: Long,
        size_bytes: Long
    ) {
        driver.execute(347688951, """
        |INSERT INTO BatchDispatcherProxyEventPb(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
            // Indexes 0 to 3 match the column order in the INSERT list.
            bindString(0, uuid)
            bindBytes(1, protobuf_data)
            bindLong(2, timestamp)
            bindLong(3, size_bytes)
        }
        notifyQueries(347688951) {
            emit -> emit("BatchDispatcherProxyEventPb")
        }
    }

    // Query whose SQL is built per execution from the number of uuids
    private inner class SelectByUuidsQuery<out T : Any>(
        val uuid: Collection<String>,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Listening is keyed by table name, so any notifyQueries for this table reaches this
         * query.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("BatchDispatcherProxyEventPb", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("BatchDispatcherProxyEventPb", listener = listener)
        }

        /**
         * The IN clause is rebuilt every time the query runs, using the size of the collection it
         * was created with.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val uuidIndexes = createArguments(count = uuid.size)
            return driver.executeQuery(null, """
          |SELECT uuid, protobuf_data, timestamp, size_bytes
          |FROM BatchDispatcherProxyEventPb
          |WHERE uuid IN $uuidIndexes
          |ORDER BY timestamp ASC
          """.trimMargin(), mapper, uuid.size) {
                uuid.forEachIndexed { index, parameter ->
                    bindString(index, parameter)
                }
            }
        }

        /**
         * Names the query by its source file and label.
         */
        override fun toString(): String = "BatchDispatcherProxyEventPb.sq:selectByUuids"
    }
}
