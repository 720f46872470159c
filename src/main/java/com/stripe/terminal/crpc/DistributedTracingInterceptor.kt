package com.stripe.terminal.crpc

import com.stripe.jvmcore.logging.terminal.log.TraceManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercepts requests to add the action ID and, when present, the session ID for distributed tracing.
 */
class DistributedTracingInterceptor(private val traceManager: TraceManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBuilder = chain.request().newBuilder()
        // The action ID header is always added; the session ID header is sent only when the trace
        // manager has one.
        requestBuilder.addHeader("X-Stripe-Action-Id", traceManager.traceId)
        traceManager.sessionId?.let { sessionId ->
            requestBuilder.addHeader("X-Stripe-Session-Id", sessionId)
        }
        return chain.proceed(requestBuilder.build())
    }
}
