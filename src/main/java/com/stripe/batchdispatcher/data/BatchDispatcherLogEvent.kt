/*
 * One stored log event row: uuid, protobuf bytes, timestamp and size.
 */
package com.stripe.batchdispatcher.data

data class BatchDispatcherLogEvent(
  val uuid: kotlin.String,
  val protobuf_data: kotlin.ByteArray,
  val timestamp: kotlin.Long,
  val size_bytes: kotlin.Long,
)
