/*
 * Handles ProxyEventPb messages for the PROXY_EVENT_PB record type. Decode turns IOException into
 * DecodeResult.Failure, encode uses the message's own encoder, and the copy step stamps a new uuid
 * and adds a logging framework tag to the nested event.
 */
package com.stripe.batchdispatcher.collectors

import com.stripe.batchdispatcher.repository.LogRecordType
import com.stripe.loggingmodels.DecodeResult
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.time.Clock
import java.io.IOException

class ProxyEventPbProcessor(
    private val clock: Clock
) : LogProcessor<ProxyEventPb> {
    override val protobufType = ProtobufType.PROXY_EVENT
    override val recordType = LogRecordType.PROXY_EVENT_PB

    override fun decode(byteArray: ByteArray): DecodeResult<ProxyEventPb> {
        return try {
            DecodeResult.Success(ProxyEventPb.ADAPTER.decode(byteArray))
        } catch (e: IOException) {
            DecodeResult.Failure(e)
        }
    }

    override fun encode(logEvent: ProxyEventPb): ByteArray = logEvent.encode()

    override fun getEventTimestamp(logEvent: ProxyEventPb): Long {
        // No field of the message is read, so every proxy event is timestamped with the clock at
        // call time and repeated calls on one event can return different values.
        return clock.currentTimeMillis()
    }

    override fun getUuidsFromList(logEvent: List<ProxyEventPb>): List<String> {
        return logEvent.map { it.uuid }
    }

    override fun copyWithUuidAndLoggingFrameworkTag(
        uuid: String,
        logEvent: ProxyEventPb
    ): ProxyEventPb {
        // When event is null the copy keeps it null and only the uuid changes.
        return logEvent.copy(
            event = logEvent.event?.copy(
                tags = buildMap {
                    putAll(logEvent.event?.tags.orEmpty())
                    // Put after putAll, so this value overrides any logging_framework entry
                    // already in the tags.
                    put("logging_framework", "SQLITE_KMP")
                }
            ),
            uuid = uuid
        )
    }
}
