/*
 * Declares one suspend upload call per kind of client-logger data. Each returns
 * CrpcResponse<Unit>, so callers learn only success or which kind of error, never a reply body.
 */
package com.stripe.crpcclient.api

import com.stripe.crpcclient.CrpcResponse
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportObservabilityDataRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest

/** The client-logger upload service. */
interface KmpClientLoggerApi {
    suspend fun reportEvent(request: ReportEventRequest): CrpcResponse<Unit>

    suspend fun reportTrace(request: ReportTraceRequest): CrpcResponse<Unit>

    suspend fun reportObservabilityData(request: ReportObservabilityDataRequest): CrpcResponse<Unit>
}
