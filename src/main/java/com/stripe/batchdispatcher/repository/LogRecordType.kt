package com.stripe.batchdispatcher.repository

/** The kind of a stored log record: one table of BatchDispatcherDb each. */
enum class LogRecordType {
    LOG_EVENT,
    OBSERVABILITY_DATA,
    PROXY_EVENT_PB,
    PROXY_SPAN_PB,
}
