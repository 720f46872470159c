/*
 * Uuid, blob size and timestamp of one stored MonitorObservabilityData row.
 */
package com.stripe.monitorlogsystem.data.monitorObservabilityData

public data class AllRecordMetadataOrderedByTimestamp(
  public val uuid: String,
  public val size_bytes: Long,
  public val timestamp: Long,
)
