// Stand-in for the client-logger upload server (a host that cannot be had here): it takes the
// report requests in process, keeps what it received, and answers from it.
package com.stripe.clientloggerserver

import com.stripe.crpcclient.CrpcResponse
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportObservabilityDataRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import java.net.ConnectException

class ClientLoggerServer : KmpClientLoggerApi {
    val events = mutableListOf<ProxyEventPb>()
    val spans = mutableListOf<ProxySpanPb>()
    val observabilityData = mutableListOf<ObservabilityData>()

    /** While false, no request arrives. */
    var reachable = true

    override suspend fun reportEvent(request: ReportEventRequest) = receive(request.events.map { it.uuid }) { events += request.events }

    override suspend fun reportTrace(request: ReportTraceRequest) = receive(request.spans.map { it.uuid }) { spans += request.spans }

    override suspend fun reportObservabilityData(request: ReportObservabilityDataRequest) =
        receive(request.data_.map { it.uuid }) { observabilityData += request.data_ }

    /** A request with no records, or a record without a uuid, is refused as a bad request. */
    private fun receive(uuids: List<String>, keep: () -> Unit): CrpcResponse<Unit> = when {
        !reachable -> CrpcResponse.TransportError(ConnectException("client-logger server unreachable"))
        uuids.isEmpty() || uuids.any { it.isBlank() } -> CrpcResponse.ApplicationError(400, "records need uuids")
        else -> CrpcResponse.Success(keep())
    }
}
