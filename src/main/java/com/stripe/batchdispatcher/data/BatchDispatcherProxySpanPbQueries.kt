/*
 * Stores serialized span payloads in one SQLite table through SQLDelight, and reads them back by
 * uuid, as timestamp-ordered metadata, or as a byte total. Each write runs its statement on the
 * driver and then notifies the table's listeners, so any live Query from this class re-runs. The
 * uuid-list statements build their placeholder list on each call from the collection size and bind
 * each uuid in turn.
 */
package com.stripe.batchdispatcher.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import com.stripe.batchdispatcher.data.batchDispatcherProxySpanPb.AllRecordMetadataOrderedByTimestamp
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class BatchDispatcherProxySpanPbQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun insert(
    uuid: String,
    protobuf_data: ByteArray,
    timestamp: Long,
    size_bytes: Long,
  ) {
    // The numeric identifier lets the driver cache this prepared statement, and notifyQueries
    // below reuses it.
    driver.execute(
      -1708184481,
          """
          |INSERT INTO BatchDispatcherProxySpanPb(uuid, protobuf_data, timestamp, size_bytes)
          |VALUES (?, ?, ? ,?)
          """.trimMargin(),
      4,
    ) {
      bindString(0, uuid)
      bindBytes(1, protobuf_data)
      bindLong(2, timestamp)
      bindLong(3, size_bytes)
    }
    // Runs after the insert, so queries listening on this table re-run and see the new row.
    notifyQueries(-1708184481) { emit ->
      emit("BatchDispatcherProxySpanPb")
    }
  }

  /**
   * Columns are read by position to match the SELECT in SelectByUuidsQuery, and a NULL in any
   * column would throw on the non-null assertion.
   */
  public fun <T : Any> selectByUuids(uuid: Collection<String>, mapper: (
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

  /**
   * Rows come back ordered by timestamp, not in the order of the given uuids.
   */
  public fun selectByUuids(uuid: Collection<String>): Query<BatchDispatcherProxySpanPb> =
      selectByUuids(uuid) { uuid_, protobuf_data, timestamp, size_bytes ->
    BatchDispatcherProxySpanPb(
      uuid_,
      protobuf_data,
      timestamp,
      size_bytes
    )
  }

  /**
   * Leaves out protobuf_data, so callers can scan sizes and ages without loading payloads, oldest
   * first.
   */
  public fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (
    uuid: String,
    size_bytes: Long,
    timestamp: Long,
  ) -> T): Query<T> = Query(-1462288275, arrayOf("BatchDispatcherProxySpanPb"), driver,
      "BatchDispatcherProxySpanPb.sq", "allRecordMetadataOrderedByTimestamp",
      """
      |SELECT uuid, size_bytes, timestamp
      |FROM BatchDispatcherProxySpanPb
      |ORDER BY timestamp ASC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun allRecordMetadataOrderedByTimestamp(): Query<AllRecordMetadataOrderedByTimestamp> =
      allRecordMetadataOrderedByTimestamp { uuid, size_bytes, timestamp ->
    AllRecordMetadataOrderedByTimestamp(
      uuid,
      size_bytes,
      timestamp
    )
  }

  public fun deleteAllRecords() {
    driver.execute(
      497414034,
      """DELETE FROM BatchDispatcherProxySpanPb""",
      0,
      null,
    )
    notifyQueries(497414034) { emit ->
      emit("BatchDispatcherProxySpanPb")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // Builds one placeholder per uuid; for example, three uuids give a parenthesized list of three
    // question marks for the IN clause.
    val uuidIndexes = createArguments(uuid.size)
    // The null identifier stops the driver from caching this statement, because its text changes
    // with the uuid count.
    driver.execute(
      null,
      """
      |DELETE FROM BatchDispatcherProxySpanPb
      |WHERE uuid IN $uuidIndexes
      """.trimMargin(),
      uuid.size,
    ) {
      uuid.forEachIndexed { index, uuid_ ->
          bindString(index + 0, uuid_)
      }
    }
    notifyQueries(741974384) { emit ->
      emit("BatchDispatcherProxySpanPb")
    }
  }

  /**
   * COALESCE turns the NULL sum of an empty table into 0, which keeps the non-null read valid;
   * rows of 10 and 25 bytes give 35.
   */
  public fun getTotalBytes(): Query<Long> = Query(-410278121, arrayOf("BatchDispatcherProxySpanPb"),
      driver, "BatchDispatcherProxySpanPb.sq", "getTotalBytes", """SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherProxySpanPb""") { cursor ->
    cursor.getLong(0)!!
  }

  private inner class SelectByUuidsQuery<T : Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the whole table, so any insert or delete here invalidates results for every uuid
     * set.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BatchDispatcherProxySpanPb", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BatchDispatcherProxySpanPb", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Rebuilt on each execution from the collection's size at that moment.
      val uuidIndexes = createArguments(uuid.size)
      return driver.executeQuery(null, """
      |SELECT uuid, protobuf_data, timestamp, size_bytes
      |FROM BatchDispatcherProxySpanPb
      |WHERE uuid IN $uuidIndexes
      |ORDER BY timestamp ASC
      """.trimMargin(), mapper, uuid.size) {
        uuid.forEachIndexed { index, uuid_ ->
            bindString(index + 0, uuid_)
        }
      }
    }

    override fun toString(): String = "BatchDispatcherProxySpanPb.sq:selectByUuids"
  }
}
