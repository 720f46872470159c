/*
 * Stores and reads MonitorProxySpanPb rows, each a uuid with protobuf bytes, a timestamp and a
 * size. The select methods return Query objects that run their SQL only when executed, and they
 * hand each row's columns by position to a mapper lambda. Both selects sort rows by timestamp,
 * oldest first. insert and deleteByUuids write through the driver and then emit the table name, so
 * listeners attached to "MonitorProxySpanPb" are told to refresh.
 */
package com.stripe.monitorlogsystem.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import com.stripe.monitorlogsystem.data.monitorProxySpanPb.AllRecordMetadataOrderedByTimestamp
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class MonitorProxySpanPbQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 3 follow the SELECT column order, and each !! throws if a column reads
   * back null.
   */
  public fun <T : Any> selectByUuids(uuid: Collection<String>,
      mapper: (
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

  public fun selectByUuids(uuid: Collection<String>): Query<MonitorProxySpanPb> = selectByUuids(uuid)
      { uuid_, protobuf_data, timestamp, size_bytes ->
    MonitorProxySpanPb(
      uuid_,
      protobuf_data,
      timestamp,
      size_bytes
    )
  }

  /**
   * Returns metadata without the protobuf bytes, so a timestamp-ordered scan avoids loading
   * payloads.
   */
  public fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (
    uuid: String,
    size_bytes: Long,
    timestamp: Long,
  ) -> T): Query<T> = Query(-1316735642, arrayOf("MonitorProxySpanPb"), driver,
      "MonitorProxySpanPb.sq", "allRecordMetadataOrderedByTimestamp", """
  |SELECT uuid, size_bytes, timestamp
  |FROM MonitorProxySpanPb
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

  public fun insert(
    uuid: String,
    protobuf_data: ByteArray,
    timestamp: Long,
    size_bytes: Long,
  ) {
    driver.execute(569525446, """
        |INSERT INTO MonitorProxySpanPb(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
          bindString(0, uuid)
          bindBytes(1, protobuf_data)
          bindLong(2, timestamp)
          bindLong(3, size_bytes)
        }
    // Emitting the table name reaches listeners added through SelectByUuidsQuery.addListener and
    // any other query watching this table.
    notifyQueries(569525446) { emit ->
      emit("MonitorProxySpanPb")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // The placeholder list grows with the collection, so three uuids give a parenthesised list of
    // three placeholders.
    val uuidIndexes = createArguments(count = uuid.size)
    // The identifier is null because the SQL text changes with the uuid count.
    driver.execute(null, """
    |DELETE FROM MonitorProxySpanPb
    |WHERE uuid IN $uuidIndexes
    """.trimMargin(), uuid.size) {
      // The uuid at position i binds to placeholder i, matching the order built by
      // createArguments.
      uuid.forEachIndexed { index, uuid_ ->
          bindString(index, uuid_)
          }
    }
    notifyQueries(-622553303) { emit ->
      emit("MonitorProxySpanPb")
    }
  }

  /**
   * A custom Query subclass builds its IN clause when it runs, because the placeholder count
   * depends on the uuid collection.
   */
  private inner class SelectByUuidsQuery<out T : Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("MonitorProxySpanPb", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("MonitorProxySpanPb", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholders are rebuilt on every execute from the stored collection, so they always
      // match its size.
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(null, """
          |SELECT uuid, protobuf_data, timestamp, size_bytes
          |FROM MonitorProxySpanPb
          |WHERE uuid IN $uuidIndexes
          |ORDER BY timestamp ASC
          """.trimMargin(), mapper, uuid.size) {
            uuid.forEachIndexed { index, uuid_ ->
                bindString(index, uuid_)
                }
          }
    }

    override fun toString(): String = "MonitorProxySpanPb.sq:selectByUuids"
  }
}
