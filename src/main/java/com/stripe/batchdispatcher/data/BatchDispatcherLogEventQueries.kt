/*
 * Runs the SQL for the BatchDispatcherLogEvent table: it inserts events, lists their metadata
 * oldest first, fetches full rows for given uuids, sums their sizes and deletes rows. Each write
 * calls notifyQueries with the table name, which tells listeners that Query objects registered on
 * that table to run again. The read methods return Query objects that run their SQL and map the
 * cursor only when the caller executes them.
 */
package com.stripe.batchdispatcher.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import com.stripe.batchdispatcher.data.batchDispatcherLogEvent.AllRecordMetadataOrderedByTimestamp
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class BatchDispatcherLogEventQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun insert(
    uuid: kotlin.String,
    protobuf_data: kotlin.ByteArray,
    timestamp: kotlin.Long,
    size_bytes: kotlin.Long,
  ) {
    // Bind indexes start at zero and follow the INSERT column order.
    driver.execute(2_123_972_815, """
        |INSERT INTO BatchDispatcherLogEvent(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
          bindString(0, uuid)
          bindBytes(1, protobuf_data)
          bindLong(2, timestamp)
          bindLong(3, size_bytes)
        }
    // Without this, observed queries on the table would keep showing stale rows after an insert.
    notifyQueries(2_123_972_815) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  /**
   * Selects no protobuf_data, so listing metadata never loads the payload bytes.
   */
  public fun allRecordMetadataOrderedByTimestamp(): Query<AllRecordMetadataOrderedByTimestamp> =
      allRecordMetadataOrderedByTimestamp { uuid, size_bytes, timestamp ->
    AllRecordMetadataOrderedByTimestamp(
      uuid,
      size_bytes,
      timestamp,
    )
  }

  /**
   * Naming the table lets the Query register listeners on it, so inserts and deletes trigger it
   * again; a NULL column would throw at the !! assertions.
   */
  public fun <T : kotlin.Any> allRecordMetadataOrderedByTimestamp(mapper: (
    uuid: kotlin.String,
    size_bytes: kotlin.Long,
    timestamp: kotlin.Long,
  ) -> T): Query<T> = Query(497_074_685, arrayOf("BatchDispatcherLogEvent"), driver,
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
    driver.execute(127_219_714, "DELETE FROM BatchDispatcherLogEvent", 0)
    notifyQueries(127_219_714) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // createArguments gives one ? per uuid, so 3 uuids give three placeholders inside the
    // parentheses.
    val uuidIndexes = createArguments(count = uuid.size)
    // No fixed identifier is passed because the SQL text changes with the number of uuids.
    driver.execute(null, """
        |DELETE FROM BatchDispatcherLogEvent
        |WHERE uuid IN $uuidIndexes
        """.trimMargin(), uuid.size) {
      // Binds uuids in iteration order to match the placeholders; duplicates just bind the same
      // value twice.
      uuid.forEachIndexed { index, uuid_ ->
        bindString(index, uuid_)
      }
    }
    notifyQueries(1_721_020_160) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  public fun selectByUuids(uuid: Collection<String>): Query<BatchDispatcherLogEvent> =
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
  ) -> T): Query<T> = SelectByUuidsQuery(uuid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getBytes(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  /**
   * COALESCE turns the NULL that SUM returns on an empty table into 0, so the !! holds; rows of
   * 100 and 250 bytes yield 350.
   */
  public fun getTotalBytes(): Query<kotlin.Long> = Query(568_767_655,
      arrayOf("BatchDispatcherLogEvent"), driver, "BatchDispatcherLogEvent.sq", "getTotalBytes",
      "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherLogEvent") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Needed because the SQL depends on how many uuids were given; it keeps the collection and
   * rebuilds the statement on each execute.
   */
  private inner class SelectByUuidsQuery<out T : kotlin.Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BatchDispatcherLogEvent", listener = listener)
    }

    /**
     * Must use the same table name as addListener, or the listener is never detached.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BatchDispatcherLogEvent", listener = listener)
    }

    /**
     * The placeholder list is rebuilt from the stored collection each run, and matching rows come
     * back oldest first.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(null, """
          |SELECT uuid, protobuf_data, timestamp, size_bytes
          |FROM BatchDispatcherLogEvent
          |WHERE uuid IN $uuidIndexes
          |ORDER BY timestamp ASC
          """.trimMargin(), mapper, uuid.size) {
        uuid.forEachIndexed { index, uuid_ ->
          bindString(index, uuid_)
        }
      }
    }

    /**
     * Names the query by its source file and label.
     */
    override fun toString(): String = "BatchDispatcherLogEvent.sq:selectByUuids"
  }
}
