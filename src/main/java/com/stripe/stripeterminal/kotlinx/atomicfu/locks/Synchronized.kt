package com.stripe.stripeterminal.kotlinx.atomicfu.locks

@PublishedApi
@InternalTerminalApi
internal actual typealias ReentrantLock = java.util.concurrent.locks.ReentrantLock

@InternalTerminalApi
internal actual fun reentrantLock(): ReentrantLock = ReentrantLock()

@InternalTerminalApi
internal actual inline fun <T> synchronized(lock: Any, block: () -> T): T = kotlin.synchronized(lock, block)

@InternalTerminalApi
internal actual inline fun <T> ReentrantLock.withLock(block: () -> T): T {
    // Acquired outside the try so a failed lock() never reaches unlock(); finally releases even
    // when block throws.
    lock()
    try {
        return block()
    } finally {
        unlock()
    }
}
