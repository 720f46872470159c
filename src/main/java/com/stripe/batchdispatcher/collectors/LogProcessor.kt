/*
 * Declares, for one message type of log record, its protobuf and record type, conversion between
 * records and bytes (decoding gives a DecodeResult, not a bare record), and ways to read a
 * record's timestamp and a list's UUIDs.
 */
package com.stripe.batchdispatcher.collectors

import com.stripe.batchdispatcher.repository.LogRecordType
import com.stripe.loggingmodels.DecodeResult
import com.stripe.monitorlogsystem.ProtobufType

/** Stores and reads back one message type of log record. */
interface LogProcessor<T> {
    val protobufType: ProtobufType
    val recordType: LogRecordType

    fun decode(byteArray: ByteArray): DecodeResult<T>

    fun encode(logEvent: T): ByteArray

    fun getEventTimestamp(logEvent: T): Long

    fun getUuidsFromList(logEvent: List<T>): List<String>

    fun copyWithUuidAndLoggingFrameworkTag(uuid: String, logEvent: T): T
}
