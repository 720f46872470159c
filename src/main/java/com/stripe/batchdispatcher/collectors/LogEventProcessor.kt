/*
 * Decodes, encodes and retags LogEvent protobuf messages for the LOG_EVENT record type. Bytes
 * decode into a DecodeResult, so a malformed payload becomes a Failure value rather than a thrown
 * IOException. An event's timestamp comes from its own instant when present and from the injected
 * clock otherwise.
 */
package com.stripe.batchdispatcher.collectors

import com.stripe.batchdispatcher.repository.LogRecordType
import com.stripe.loggingmodels.DecodeResult
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.time.Clock
import java.io.IOException

class LogEventProcessor(
    private val clock: Clock
) : LogProcessor<LogEvent> {
    override val protobufType = ProtobufType.LOG_EVENT
    override val recordType = LogRecordType.LOG_EVENT

    override fun decode(byteArray: ByteArray): DecodeResult<LogEvent> {
        return try {
            val decodedEvent = LogEvent.ADAPTER.decode(byteArray)
            DecodeResult.Success(decodedEvent)
        } catch (e: IOException) {
            DecodeResult.Failure(e)
        }
    }

    override fun encode(logEvent: LogEvent): ByteArray = logEvent.encode()

    override fun getEventTimestamp(logEvent: LogEvent): Long {
        // Null-coalescing applies to the instant and to its millis, so an event without an instant
        // takes the clock time at the moment of this call.
        return logEvent.instant?.millis ?: clock.currentTimeMillis()
    }

    override fun getUuidsFromList(logEvent: List<LogEvent>): List<String> {
        return logEvent.map { it.uuid }
    }

    override fun copyWithUuidAndLoggingFrameworkTag(uuid: String, logEvent: LogEvent): LogEvent {
        // Map plus lets the right-hand pair win, so an existing logging_framework tag is replaced
        // rather than duplicated, e.g. {a=1, logging_framework=X} becomes {a=1,
        // logging_framework=SQLITE_KMP}.
        return logEvent.copy(
            uuid = uuid,
            tags = logEvent.tags + mapOf("logging_framework" to "SQLITE_KMP")
        )
    }
}
