package com.stripe.time

interface Clock {
    /** Wall-clock time, in milliseconds since the epoch. */
    fun currentTimeMillis(): Long

    /** Monotonic time, in milliseconds from an arbitrary start: for durations. */
    fun elapsedTimeMillis(): Long
}

/** The system's clocks. */
object SystemClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun elapsedTimeMillis(): Long = System.nanoTime() / 1_000_000
}
