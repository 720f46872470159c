/*
 * Plain holder for one stored observability record and its byte size.
 */
package com.stripe.batchdispatcher.data

data class BatchDispatcherObservabilityData(
    val uuid: String,
    val protobuf_data: ByteArray,
    val timestamp: Long,
    val size_bytes: Long,
)
