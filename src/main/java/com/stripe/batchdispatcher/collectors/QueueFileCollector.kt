package com.stripe.batchdispatcher.collectors

import com.squareup.tape2.QueueFile

/** Keeps records in a Tape [QueueFile], oldest first, turned to bytes by [serializer]. */
class QueueFileCollector<T>(
    private val queueFile: QueueFile,
    private val serializer: Serializer<T>,
) {
    interface Serializer<T> {
        fun fromBytes(bytes: ByteArray): T

        fun toBytes(record: T): ByteArray
    }

    fun add(record: T) = queueFile.add(serializer.toBytes(record))

    /** The oldest [max] records, left in the queue. */
    fun peek(max: Int): List<T> = queueFile.take(max).map(serializer::fromBytes)

    fun remove(count: Int) = queueFile.remove(count)
}
