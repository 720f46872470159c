/*
 * Provides atomicfu-style lock helpers backed by the JDK ReentrantLock and Kotlin's monitor-based
 * synchronized.
 */
package com.stripe.stripeterminal.kotlinx.atomicfu.locks

internal typealias ReentrantLock = java.util.concurrent.locks.ReentrantLock

internal fun reentrantLock(): ReentrantLock = ReentrantLock()

internal inline fun <T> synchronized(lock: Any, block: () -> T): T = kotlin.synchronized(lock, block)

internal inline fun <T> ReentrantLock.withLock(block: () -> T): T {
    lock()
    try {
        return block()
    } finally {
        unlock()
    }
}
