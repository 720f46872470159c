package com.stripe.monitorlogsystem.data

import app.cash.sqldelight.a_2
import app.cash.sqldelight.b_2
import app.cash.sqldelight.f_2
import com.stripe.monitorlogsystem.data.monitorObservabilityData.AllRecordMetadataOrderedByTimestamp
import y4.c_2
import y4.d_2

public class MonitorObservabilityDataQueries(
  driver: d_2,
) : f_2(driver) {
  /**
   * Reads only metadata columns, oldest timestamp first; protobuf_data is not fetched.
   */
  public fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (
    uuid: String,
    size_bytes: Long,
    timestamp: Long,
  ) -> T): a_2 = b_2.a(489263365, arrayOf("MonitorObservabilityData"), driver, "MonitorObservabilityData.sq", "allRecordMetadataOrderedByTimestamp", """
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

  public fun allRecordMetadataOrderedByTimestamp(): a_2 = allRecordMetadataOrderedByTimestamp { uuid, size_bytes, timestamp ->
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
  ) -> T): a_2 = SelectByUuidsQuery(uuid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.a(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  public fun selectByUuids(uuid: Collection<String>): a_2 = selectByUuids(uuid) { uuid_, protobuf_data, timestamp, size_bytes ->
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
    driver.o0(2101056711, """
        |INSERT INTO MonitorObservabilityData(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
          // Bind indexes 0 to 3 follow the INSERT column order; change both together.
          a(0, uuid)
          e(1, protobuf_data)
          c(2, timestamp)
          c(3, size_bytes)
        }
    // Runs after the insert so listeners on MonitorObservabilityData see the new row.
    notifyQueries(2101056711) { emit ->
      emit("MonitorObservabilityData")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // One placeholder per uuid: three uuids give three placeholders, bound at indexes 0 to 2.
    val uuidIndexes = createArguments(count = uuid.size)
    // The SQL text depends on uuid.size, and null is passed in place of a fixed statement id.
    driver.o0(null, """
    |DELETE FROM MonitorObservabilityData
    |WHERE uuid IN $uuidIndexes
    """.trimMargin(), uuid.size) {
          uuid.forEachIndexed { index, uuid_ ->
            a(index, uuid_)
          }
        }
    notifyQueries(-1318947832) { emit ->
      emit("MonitorObservabilityData")
    }
  }

  private inner class SelectByUuidsQuery<out T : Any>(
    public val uuid: Collection<String>,
    mapper: (c_2) -> T,
  ) : a_2(mapper) {
    override fun addListener(listener: a_2.a_3) {
      driver.n0(arrayOf("MonitorObservabilityData"), listener)
    }

    override fun removeListener(listener: a_2.a_3) {
      driver.L(arrayOf("MonitorObservabilityData"), listener)
    }

    override fun <R> execute(mapper: (c_2) -> y4.b_2<R>): y4.b_2<R> {
      // Built per execute, so the placeholder count matches the collection's size at that moment.
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.W(null, """
      |SELECT uuid, protobuf_data, timestamp, size_bytes
      |FROM MonitorObservabilityData
      |WHERE uuid IN $uuidIndexes
      |ORDER BY timestamp ASC
      """.trimMargin(), mapper, uuid.size) {
          // A duplicate uuid binds twice, yet IN still matches each row once.
          uuid.forEachIndexed { index, uuid_ ->
            a(index, uuid_)
          }
        }
    }

    override fun toString(): String = "MonitorObservabilityData.sq:selectByUuids"
  }
}
