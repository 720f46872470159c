package com.stripe.batchdispatcher.data

import app.cash.sqldelight.a_2
import app.cash.sqldelight.b_2
import app.cash.sqldelight.f_2
import com.stripe.batchdispatcher.data.batchDispatcherObservabilityData.AllRecordMetadataOrderedByTimestamp
import y4.c_2
import y4.d_2

internal class BatchDispatcherObservabilityDataQueries(
    driver: d_2,
) : f_2(driver) {
    /**
     * Builds each row into the data class; the rows come back in ascending timestamp order.
     */
    fun selectByUuids(uuid: Collection<String>): a_2<BatchDispatcherObservabilityData> = selectByUuids(uuid) { _uuid, protobuf_data, timestamp, size_bytes ->
        BatchDispatcherObservabilityData(
            _uuid,
            protobuf_data,
            timestamp,
            size_bytes
        )
    }

    fun <T : Any> selectByUuids(uuid: Collection<String>, mapper: (
        uuid: String,
        protobuf_data: ByteArray,
        timestamp: Long,
        size_bytes: Long,
    ) -> T): a_2<T> = SelectByUuidsQuery(uuid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.a(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3)!!
        )
    }

    /**
     * Reads only metadata, never the blob, with the oldest records first.
     */
    fun allRecordMetadataOrderedByTimestamp(): a_2<AllRecordMetadataOrderedByTimestamp> = allRecordMetadataOrderedByTimestamp { uuid, size_bytes, timestamp ->
        AllRecordMetadataOrderedByTimestamp(
            uuid,
            size_bytes,
            timestamp
        )
    }

    fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (
        uuid: String,
        size_bytes: Long,
        timestamp: Long,
    ) -> T): a_2<T> = b_2.a(1628699340, arrayOf("BatchDispatcherObservabilityData"), driver, "BatchDispatcherObservabilityData.sq", "allRecordMetadataOrderedByTimestamp", """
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
     * COALESCE turns the NULL sum of an empty table into 0, so the !! read below cannot throw.
     */
    fun getTotalBytes(): a_2<Long> = b_2.a(1416917686, arrayOf("BatchDispatcherObservabilityData"), driver, "BatchDispatcherObservabilityData.sq", "getTotalBytes", "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherObservabilityData") { cursor ->
    cursor.getLong(0)!!
  }

    fun insert(
        uuid: String,
        protobuf_data: ByteArray,
        timestamp: Long,
        size_bytes: Long,
    ) {
        // Bind indexes 0 to 3 must match the column order in VALUES.
        driver.o0(898147744, """
        |INSERT INTO BatchDispatcherObservabilityData(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
            a(0, uuid)
            e(1, protobuf_data)
            c(2, timestamp)
            c(3, size_bytes)
        }
        // Lets listeners registered on this table know that its rows changed.
        notifyQueries(898147744) { emit ->
            emit("BatchDispatcherObservabilityData")
        }
    }

    fun deleteByUuids(uuid: Collection<String>) {
        val uuidIndexes = createArguments(count = uuid.size)
        // The SQL text changes with uuid.size, so no fixed numeric identifier is passed here,
        // unlike the other statements.
        driver.o0(null, """
        |DELETE FROM BatchDispatcherObservabilityData
        |WHERE uuid IN $uuidIndexes
        """.trimMargin(), uuid.size) {
            // Bind index i fills the i-th placeholder, in the collection's iteration order.
            uuid.forEachIndexed { index, uuid_ ->
                a(index, uuid_)
            }
        }
        notifyQueries(-1725797105) { emit ->
            emit("BatchDispatcherObservabilityData")
        }
    }

    fun deleteAllRecords() {
        driver.o0(72190867, """DELETE FROM BatchDispatcherObservabilityData""", 0)
        notifyQueries(72190867) { emit ->
            emit("BatchDispatcherObservabilityData")
        }
    }

    private inner class SelectByUuidsQuery<out T : Any>(
        val uuid: Collection<String>,
        mapper: (c_2) -> T
    ) : a_2<T>(mapper) {
        /**
         * Listening on the table name means inserts and deletes that notify it reach this
         * listener.
         */
        override fun addListener(listener: a_2.a_3) {
            driver.n0(arrayOf("BatchDispatcherObservabilityData"), listener)
        }

        override fun removeListener(listener: a_2.a_3) {
            driver.L(arrayOf("BatchDispatcherObservabilityData"), listener)
        }

        override fun <R> execute(mapper: (c_2) -> y4.b_2): y4.b_2 {
            val uuidIndexes = createArguments(count = uuid.size)
            return driver.W(null, """
          |SELECT uuid, protobuf_data, timestamp, size_bytes
          |FROM BatchDispatcherObservabilityData
          |WHERE uuid IN $uuidIndexes
          |ORDER BY timestamp ASC
          """.trimMargin(), mapper, uuid.size) {
                uuid.forEachIndexed { index, uuid_ ->
                    a(index, uuid_)
                }
            }
        }

        override fun toString(): String = "BatchDispatcherObservabilityData.sq:selectByUuids"
    }
}
