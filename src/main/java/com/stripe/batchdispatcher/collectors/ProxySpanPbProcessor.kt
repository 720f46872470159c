/*
 * Processes ProxySpanPb span messages for the PROXY_SPAN_PB record type, reading and writing bytes
 * through the generated adapter and reporting undecodable input as DecodeResult.Failure. The
 * span's nested trace supplies both the event timestamp and the tag map that receives the logging
 * framework marker.
 */
package com.stripe.batchdispatcher.collectors

import com.stripe.batchdispatcher.repository.LogRecordType
import com.stripe.loggingmodels.DecodeResult
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.time.Clock
import java.io.IOException

class ProxySpanPbProcessor(
    private val clock: Clock
) : LogProcessor<ProxySpanPb> {
    override val protobufType = ProtobufType.PROXY_SPAN
    override val recordType = LogRecordType.PROXY_SPAN_PB

    override fun decode(byteArray: ByteArray): DecodeResult<ProxySpanPb> {
        return try {
            val decodedEvent = ProxySpanPb.ADAPTER.decode(byteArray)
            DecodeResult.Success(decodedEvent)
        } catch (e: IOException) {
            DecodeResult.Failure(e)
        }
    }

    override fun encode(logEvent: ProxySpanPb): ByteArray = logEvent.encode()

    override fun getEventTimestamp(logEvent: ProxySpanPb): Long {
        // Uses the trace start time; a span whose trace or start_time_ms is null is timestamped
        // with the clock's current time instead.
        return logEvent.trace?.start_time_ms ?: clock.currentTimeMillis()
    }

    override fun getUuidsFromList(logEvent: List<ProxySpanPb>): List<String> {
        return logEvent.map { it.uuid }
    }

    override fun copyWithUuidAndLoggingFrameworkTag(
        uuid: String,
        logEvent: ProxySpanPb
    ): ProxySpanPb {
        // A null trace stays null, so such a span gets the new uuid but no tag; otherwise the tag
        // map is rebuilt as a fresh map rather than edited in place.
        return logEvent.copy(
            trace = logEvent.trace?.copy(
                tags = buildMap {
                    putAll(logEvent.trace?.tags.orEmpty())
                    // Written after putAll, so the new logging_framework value wins over an
                    // existing key.
                    put("logging_framework", "SQLITE_KMP")
                }
            ),
            uuid = uuid
        )
    }
}
