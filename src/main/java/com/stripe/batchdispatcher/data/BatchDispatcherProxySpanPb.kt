/*
 * Row holding one stored span's uuid, payload bytes, timestamp and size.
 */
package com.stripe.batchdispatcher.data

public data class BatchDispatcherProxySpanPb(
  val uuid: String,
  val protobuf_data: ByteArray,
  val timestamp: Long,
  val size_bytes: Long,
)
