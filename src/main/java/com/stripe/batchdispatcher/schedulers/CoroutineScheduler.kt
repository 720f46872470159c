package com.stripe.batchdispatcher.schedulers

import com.stripe.logwriter.LogWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs collector and dispatch work on [coroutineScope]; a failure is logged, not thrown. */
class CoroutineScheduler(
    private val coroutineScope: CoroutineScope,
    private val logWriter: LogWriter,
) {
    fun schedule(name: String, work: suspend () -> Unit): Job = coroutineScope.launch {
        try {
            work()
        } catch (e: Exception) {
            logWriter.e(TAG, "$name failed", e)
        }
    }

    private companion object {
        const val TAG = "CoroutineScheduler"
    }
}
