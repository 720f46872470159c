package com.stripe.batchdispatcher.collectors

import com.stripe.batchdispatcher.schedulers.CoroutineScheduler
import com.stripe.logwriter.LogWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object SqlDelightCoroutineScopeFactory {
    /**
     * The scope gets a SupervisorJob, so one failing child does not cancel the others.
     * limitedParallelism(1) lets only one of its tasks run at a time on the given dispatcher.
     */
    fun createSqlDelightCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(SupervisorJob() + dispatcher.limitedParallelism(1) + CoroutineName("SqlDelightCollector"))
    }

    fun createSqlDelightScheduler(logWriter: LogWriter, ioDispatcher: CoroutineDispatcher, coroutineName: String): CoroutineScheduler {
        // Each call creates a separate scope, so two schedulers made here may run at the same
        // time; only tasks within one scheduler are serialized.
        val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher.limitedParallelism(1) + CoroutineName(coroutineName))
        return CoroutineScheduler(coroutineScope, logWriter)
    }
}
