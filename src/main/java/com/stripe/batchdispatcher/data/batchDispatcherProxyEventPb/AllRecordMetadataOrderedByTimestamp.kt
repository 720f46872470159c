/*
 * Carries a proxy-event record's uuid, byte size and timestamp, without its protobuf payload.
 */
package com.stripe.batchdispatcher.data.batchDispatcherProxyEventPb

public data class AllRecordMetadataOrderedByTimestamp(
  public val uuid: String,
  public val size_bytes: Long,
  public val timestamp: Long,
)
