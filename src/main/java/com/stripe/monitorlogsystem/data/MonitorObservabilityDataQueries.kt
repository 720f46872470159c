/*
 * Reads, inserts and deletes rows of the MonitorObservabilityData table through a SqlDriver. Each
 * read returns a Query that runs its SQL when executed and maps cursor columns by position into
 * either a caller's mapper or a default row type. Inserts and deletes notify listeners registered
 * on the table name, so live queries on that table re-run after writes. The uuid-list read and the
 * delete build their IN placeholder list at call time from the collection size.
 */
package com.stripe.monitorlogsystem.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import com.stripe.monitorlogsystem.data.monitorObservabilityData.AllRecordMetadataOrderedByTimestamp
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class MonitorObservabilityDataQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Returns uuid, size and timestamp for every row, oldest first, without loading payloads. The
   * cursor indexes 0 to 2 follow the SELECT column order, not the mapper's parameter names.
   */
  public fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (
    uuid: String,
    size_bytes: Long,
    timestamp: Long,
  ) -> T): Query<T> = Query(489263365, arrayOf("MonitorObservabilityData"), driver, "MonitorObservabilityData.sq", "allRecordMetadataOrderedByTimestamp", """
  |SELECT uuid, size_bytes, timestamp
  |FROM MonitorObservabilityData
  |ORDER BY timestamp ASC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun allRecordMetadataOrderedByTimestamp(): Query<AllRecordMetadataOrderedByTimestamp> = allRecordMetadataOrderedByTimestamp { uuid, size_bytes, timestamp ->
    AllRecordMetadataOrderedByTimestamp(
      uuid,
      size_bytes,
      timestamp
    )
  }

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

  public fun selectByUuids(uuid: Collection<String>): Query<MonitorObservabilityData> = selectByUuids(uuid) { uuid_, protobuf_data, timestamp, size_bytes ->
    MonitorObservabilityData(
      uuid_,
      protobuf_data,
      timestamp,
      size_bytes
    )
  }

  public fun insert(
    uuid: String,
    protobuf_data: ByteArray,
    timestamp: Long,
    size_bytes: Long,
  ) {
    driver.execute(2101056711, """
        |INSERT INTO MonitorObservabilityData(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
          bindString(0, uuid)
          bindBytes(1, protobuf_data)
          bindLong(2, timestamp)
          bindLong(3, size_bytes)
        }
    // Tells listeners on MonitorObservabilityData, such as live results of
    // allRecordMetadataOrderedByTimestamp or SelectByUuidsQuery, that the table changed.
    notifyQueries(2101056711) { emit ->
      emit("MonitorObservabilityData")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // The placeholder count matches the collection, and the same size is passed as the parameter
    // count to execute.
    val uuidIndexes = createArguments(count = uuid.size)
    driver.execute(null, """
    |DELETE FROM MonitorObservabilityData
    |WHERE uuid IN $uuidIndexes
    """.trimMargin(), uuid.size) {
          uuid.forEachIndexed { index, uuid_ ->
            bindString(index, uuid_)
          }
        }
    notifyQueries(-1318947832) { emit ->
      emit("MonitorObservabilityData")
    }
  }

  private inner class SelectByUuidsQuery<out T : Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("MonitorObservabilityData", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("MonitorObservabilityData", listener = listener)
    }

    /**
     * Generates the IN list from the collection size on each execution and passes a null
     * identifier, since the SQL text varies with that size. For three uuids the list has three
     * placeholders, bound at indexes 0, 1 and 2.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(null, """
      |SELECT uuid, protobuf_data, timestamp, size_bytes
      |FROM MonitorObservabilityData
      |WHERE uuid IN $uuidIndexes
      |ORDER BY timestamp ASC
      """.trimMargin(), mapper, uuid.size) {
          uuid.forEachIndexed { index, uuid_ ->
            bindString(index, uuid_)
          }
        }
    }

    override fun toString(): String = "MonitorObservabilityData.sq:selectByUuids"
  }
}
