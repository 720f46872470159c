/*
 * Forwards each call unchanged to the wrapped PowerManager.WakeLock, so callers depend on this
 * class instead of the platform lock type.
 */
package com.stripe.wrappers

import android.os.PowerManager
import android.os.WorkSource

/** Wrapper around [PowerManager.WakeLock]. */
internal class WakeLockWrapper(
    private val wakeLock: PowerManager.WakeLock
) {

    /**
     * The timeout is in milliseconds; the platform releases the lock itself once it elapses.
     */
    fun acquire(timeout: Long) {
        wakeLock.acquire(timeout)
    }

    fun isHeld(): Boolean = wakeLock.isHeld

    fun release() {
        wakeLock.release()
    }

    fun setReferenceCounted(value: Boolean) {
        wakeLock.setReferenceCounted(value)
    }

    fun setWorkSource(ws: WorkSource) {
        wakeLock.setWorkSource(ws)
    }

    fun release(flags: Int) {
        wakeLock.release(flags)
    }
}
