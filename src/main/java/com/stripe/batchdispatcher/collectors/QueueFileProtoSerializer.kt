/*
 * Converts Wire proto messages to and from the byte records of a queue file for
 * QueueFileCollector. Decoding does not throw: a failure is reported to the monitoring system as a
 * dropped log, written to the error log, and replaced by the default message the caller supplied.
 */
package com.stripe.batchdispatcher.collectors

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType

internal class QueueFileProtoSerializer<T : Message<T, *>>(
    private val parser: ProtoAdapter<T>,
    private val default: T,
    private val logWriter: LogWriter,
    private val monitorLogSystem: MonitorLogSystem,
    private val protobufType: ProtobufType
) : QueueFileCollector.Serializer<T> {

    /**
     * runCatching catches any Throwable, not only IOException, so every kind of decode failure is
     * reported and then yields default.
     */
    override fun fromBytes(bytes: ByteArray): T =
        runCatching { parser.decode(bytes) }
            .onFailure { e ->
                monitorLogSystem.onDroppedLog(
                    dropReason = DropReason.EXCEPTION_WHILE_DECODING_PROTO,
                    loggingFramework = LoggingFramework.TAPE,
                    protobufType = protobufType,
                    errorMessage = "${e::class.simpleName} - ${e.stackTraceToString()}"
                )
                logWriter.e(TAG, "Corrupt proto payload in the queue:", e)
            }.getOrDefault(default)

    override fun toBytes(record: T): ByteArray = record.encode()

    companion object {
        private val TAG = QueueFileProtoSerializer::class.java.simpleName
    }
}
