package com.stripe.batchdispatcher

/** Uploads one batch of records and tells what to do with it. */
interface Dispatcher<T> {
    suspend fun dispatch(batch: List<T>): Result

    sealed class Result {
        /** Sent: remove the batch. */
        data object Success : Result()

        /** Can never be sent: remove the batch. */
        data object Drop : Result()

        /** Keep the batch and send it later. */
        data class Retry(val reason: RetryReason) : Result()

        enum class RetryReason {
            NO_NETWORK,
            TRANSPORT_ERROR,
        }
    }
}
