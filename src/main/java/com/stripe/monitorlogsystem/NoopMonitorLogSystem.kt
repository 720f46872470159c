/*
 * Supplies a MonitorLogSystem that records nothing, the feature flag lookup that decides whether
 * monitoring is on, and the coroutine scope monitoring work runs in. The flag is read fresh from
 * the provider at each call, so a change in the reader's flags shows at the next call. The scope
 * pairs a supervisor job with a one-at-a-time view of the dispatcher.
 */
package com.stripe.monitorlogsystem

import com.stripe.loggingmodels.Outcome

/** Reports nothing. */
object NoopMonitorLogSystem : MonitorLogSystem {
    override fun onDroppedAllLogs(loggingFramework: LoggingFramework, dropReason: DropReason, protobufType: ProtobufType, errorMessage: String) = Unit

    override fun onDroppedLog(loggingFramework: LoggingFramework, dropReason: DropReason, protobufType: ProtobufType, errorMessage: String) = Unit

    override fun onDroppedLogBatch(loggingFramework: LoggingFramework, dropReason: DropReason, protobufType: ProtobufType, errorMessage: String) = Unit

    override fun onException(loggingFramework: LoggingFramework, dropReason: DropReason, protobufType: ProtobufType, errorMessage: String) = Unit

    override fun onLogUploadComplete(outcome: Outcome, pendingLogUpload: PendingMonitorLogUpload, errorMessage: String?) = Unit

    /**
     * No clock is read, so startTimeMs is 0; the result only carries the arguments back for a
     * later onLogUploadComplete, which also does nothing.
     */
    override fun onLogUploadStart(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        batchedLogRpcEndpoint: BatchedLogRpcEndpoint,
        batchedLogUploadSize: BatchedLogUploadSize,
    ) = PendingMonitorLogUpload(loggingFramework, protobufType, batchedLogRpcEndpoint, batchedLogUploadSize, startTimeMs = 0)

    override fun reportSizeOnDisk(loggingFramework: LoggingFramework, protobufType: ProtobufType, sizeOnDiskInBytes: Long) = Unit
}

/** Whether the monitor log system is on. */
fun interface MonitorLogSystemFeatureFlagRepository {
    fun monitorLogSystemEnabled(): Boolean
}

/** Reads the flag from the reader's feature flags at each call; off when they cannot be had. */
class DefaultMonitorLogsystemFeatureFlagRepository(
    private val readerFeatureFlags: javax.inject.Provider<com.stripe.proto.model.config.ReaderFeatureFlags>,
) : MonitorLogSystemFeatureFlagRepository {
    /**
     * runCatching catches any exception from get() or the field read and turns it into false.
     */
    override fun monitorLogSystemEnabled(): Boolean =
        runCatching { readerFeatureFlags.get().enable_monitor_log_system }.getOrDefault(false)
}

/**
 * SupervisorJob keeps one failing job from cancelling the scope or the jobs beside it.
 */
object MonitorLogSystemCoroutineScopeFactory {
    /** Runs one job at a time, as DefaultMonitorLogSystem's state needs. */
    fun createMonitorLogSystemCoroutineScope(dispatcher: kotlinx.coroutines.CoroutineDispatcher) =
        kotlinx.coroutines.CoroutineScope(
            kotlinx.coroutines.SupervisorJob() + dispatcher.limitedParallelism(1) + kotlinx.coroutines.CoroutineName("MonitorLogSystem")
        )
}
