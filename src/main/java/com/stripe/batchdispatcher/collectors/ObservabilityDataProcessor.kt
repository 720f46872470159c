/*
 * Adapts ObservabilityData protobuf messages to the LogProcessor contract. Bytes decode into a
 * DecodeResult, with IOException reported as Failure. Timestamps come from the metadata's client
 * time or, failing that, the clock. Retagging gives the message a new uuid and adds the logging
 * framework tag to whichever payload is present, with metric data checked before legacy trace
 * data.
 */
package com.stripe.batchdispatcher.collectors

import com.stripe.batchdispatcher.repository.LogRecordType
import com.stripe.loggingmodels.DecodeResult
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.time.Clock
import java.io.IOException

class ObservabilityDataProcessor(
    private val clock: Clock
) : LogProcessor<ObservabilityData> {
    override val protobufType = ProtobufType.OBSERVABILITY_DATA
    override val recordType = LogRecordType.OBSERVABILITY_DATA

    override fun decode(byteArray: ByteArray): DecodeResult<ObservabilityData> {
        return try {
            val decodedEvent = ObservabilityData.ADAPTER.decode(byteArray)
            DecodeResult.Success(decodedEvent)
        } catch (e: IOException) {
            DecodeResult.Failure(e)
        }
    }

    override fun encode(logEvent: ObservabilityData): ByteArray = logEvent.encode()

    override fun getEventTimestamp(logEvent: ObservabilityData): Long {
        // The clock is used when metadata or client_timestamp_ms is null; the elvis operator only
        // reacts to null, so a zero timestamp is kept as it is.
        return logEvent.metadata?.client_timestamp_ms ?: clock.currentTimeMillis()
    }

    override fun getUuidsFromList(logEvent: List<ObservabilityData>): List<String> {
        return logEvent.map { it.uuid }
    }

    override fun copyWithUuidAndLoggingFrameworkTag(
        uuid: String,
        logEvent: ObservabilityData
    ): ObservabilityData {
        val tagToAppend = mapOf("logging_framework" to "SQLITE_KMP")
        // Branch order matters: a message carrying both payloads gets the tag only on metric_data,
        // and a message carrying neither receives only the new uuid with no tag anywhere.
        return when {
            logEvent.metric_data != null -> {
                // Adding tagToAppend overwrites an existing logging_framework key instead of
                // keeping both, since the right-hand map wins in a plus.
                logEvent.copy(
                    metric_data = logEvent.metric_data!!.copy(
                        tags = logEvent.metric_data!!.tags + tagToAppend
                    ),
                    uuid = uuid
                )
            }
            // Reached only when metric_data is null, so this is the sole place legacy trace tags
            // are changed.
            logEvent.legacy_trace_data != null -> {
                logEvent.copy(
                    legacy_trace_data = logEvent.legacy_trace_data!!.copy(
                        tags = logEvent.legacy_trace_data!!.tags + tagToAppend
                    ),
                    uuid = uuid
                )
            }
            else -> logEvent.copy(uuid = uuid)
        }
    }
}
