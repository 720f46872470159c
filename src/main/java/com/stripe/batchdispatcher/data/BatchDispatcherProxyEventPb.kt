/*
 * Immutable row holding one stored event's bytes, timestamp and size.
 */
package com.stripe.batchdispatcher.data

data class BatchDispatcherProxyEventPb(
    val uuid: String,
    val protobuf_data: ByteArray,
    val timestamp: Long,
    val size_bytes: Long
)
