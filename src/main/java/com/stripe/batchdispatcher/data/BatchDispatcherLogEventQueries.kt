package com.stripe.batchdispatcher.data

import app.cash.sqldelight.a_2
import app.cash.sqldelight.b_2
import app.cash.sqldelight.f_2
import com.stripe.batchdispatcher.data.batchDispatcherLogEvent.AllRecordMetadataOrderedByTimestamp
import y4.c_2
import y4.d_2

public class BatchDispatcherLogEventQueries(
  driver: d_2,
) : f_2(driver) {
  public fun insert(
    uuid: kotlin.String,
    protobuf_data: kotlin.ByteArray,
    timestamp: kotlin.Long,
    size_bytes: kotlin.Long,
  ) {
    // Values bind by zero-based index in the same order as the column list, so reordering one side
    // without the other stores data in the wrong columns.
    driver.o0(2_123_972_815, """
        |INSERT INTO BatchDispatcherLogEvent(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
          a(0, uuid)
          e(1, protobuf_data)
          c(2, timestamp)
          c(3, size_bytes)
        }
    notifyQueries(2_123_972_815) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  /**
   * Leaves out protobuf_data so scanning metadata never reads the payload blobs. Rows come oldest
   * first.
   */
  public fun allRecordMetadataOrderedByTimestamp(): a_2<AllRecordMetadataOrderedByTimestamp> =
      allRecordMetadataOrderedByTimestamp { uuid, size_bytes, timestamp ->
    AllRecordMetadataOrderedByTimestamp(
      uuid,
      size_bytes,
      timestamp,
    )
  }

  public fun <T : kotlin.Any> allRecordMetadataOrderedByTimestamp(mapper: (
    uuid: kotlin.String,
    size_bytes: kotlin.Long,
    timestamp: kotlin.Long,
  ) -> T): a_2<T> = b_2.a(497_074_685, arrayOf("BatchDispatcherLogEvent"), driver,
      "BatchDispatcherLogEvent.sq", "allRecordMetadataOrderedByTimestamp",
      """
      |SELECT uuid, size_bytes, timestamp
      |FROM BatchDispatcherLogEvent
      |ORDER BY timestamp ASC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun deleteAllRecords() {
    driver.o0(127_219_714, "DELETE FROM BatchDispatcherLogEvent", 0)
    notifyQueries(127_219_714) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  /**
   * Builds one placeholder per uuid. For example, three uuids give three placeholders bound at
   * indexes 0 to 2. The statement text changes with the count, so no fixed statement identifier is
   * passed, but listeners are still notified under a fixed one.
   */
  public fun deleteByUuids(uuid: Collection<String>) {
    val uuidIndexes = createArguments(count = uuid.size)
    driver.o0(null, """
        |DELETE FROM BatchDispatcherLogEvent
        |WHERE uuid IN $uuidIndexes
        """.trimMargin(), uuid.size) {
      uuid.forEachIndexed { index, uuid_ ->
        a(index, uuid_)
      }
    }
    notifyQueries(1_721_020_160) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  public fun selectByUuids(uuid: Collection<String>): a_2<BatchDispatcherLogEvent> =
      selectByUuids(uuid) { uuid_, protobuf_data, timestamp, size_bytes ->
    BatchDispatcherLogEvent(
      uuid_,
      protobuf_data,
      timestamp,
      size_bytes
    )
  }

  public fun <T : kotlin.Any> selectByUuids(uuid: Collection<String>,
      mapper: (
    uuid: kotlin.String,
    protobuf_data: kotlin.ByteArray,
    timestamp: kotlin.Long,
    size_bytes: kotlin.Long,
  ) -> T): a_2<T> = SelectByUuidsQuery(uuid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.a(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  /**
   * COALESCE turns the NULL sum of an empty table into 0, so the non-null assertion on the result
   * holds.
   */
  public fun getTotalBytes(): a_2<kotlin.Long> = b_2.a(568_767_655,
      arrayOf("BatchDispatcherLogEvent"), driver, "BatchDispatcherLogEvent.sq", "getTotalBytes",
      "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherLogEvent") { cursor ->
    cursor.getLong(0)!!
  }

  private inner class SelectByUuidsQuery<out T : kotlin.Any>(
    public val uuid: Collection<String>,
    mapper: (c_2) -> T,
  ) : a_2<T>(mapper) {
    override fun addListener(listener: a_2.a_3) {
      driver.n0(arrayOf("BatchDispatcherLogEvent"), listener)
    }

    override fun removeListener(listener: a_2.a_3) {
      driver.L(arrayOf("BatchDispatcherLogEvent"), listener)
    }

    /**
     * The statement is rebuilt on every execution because the placeholder count follows the
     * current collection size.
     */
    override fun <R> execute(mapper: (c_2) -> y4.b_2<R>): y4.b_2<R> {
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.W(null, """
          |SELECT uuid, protobuf_data, timestamp, size_bytes
          |FROM BatchDispatcherLogEvent
          |WHERE uuid IN $uuidIndexes
          |ORDER BY timestamp ASC
          """.trimMargin(), mapper, uuid.size) {
        uuid.forEachIndexed { index, uuid_ ->
          a(index, uuid_)
        }
      }
    }

    override fun toString(): String = "BatchDispatcherLogEvent.sq:selectByUuids"
  }
}
