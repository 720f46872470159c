/*
 * Uuid, blob size and timestamp of one stored MonitorProxySpanPb row.
 */
package com.stripe.monitorlogsystem.data.monitorProxySpanPb

public data class AllRecordMetadataOrderedByTimestamp(
  public val uuid: String,
  public val size_bytes: Long,
  public val timestamp: Long,
)
