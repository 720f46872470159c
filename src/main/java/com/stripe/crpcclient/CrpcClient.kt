package com.stripe.crpcclient

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Calls RPC services over HTTP: each call POSTs the encoded request message to
 * `<base url>/<service>/<method>` and decodes the reply message.
 */
class CrpcClient private constructor(
    private val okHttpClient: OkHttpClient,
    private val baseUrlProvider: () -> String,
) {
    suspend fun <Response : Message<Response, *>> call(
        service: String,
        method: String,
        request: Message<*, *>,
        responseAdapter: ProtoAdapter<Response>,
    ): CrpcResponse<Response> = withContext(Dispatchers.IO) {
        val httpRequest = Request.Builder()
            .url("${baseUrlProvider()}/$service/$method")
            .post(request.encode().toRequestBody(PROTOBUF))
            .build()
        try {
            okHttpClient.newCall(httpRequest).execute().use { reply ->
                if (reply.isSuccessful) {
                    CrpcResponse.Success(responseAdapter.decode(reply.body!!.bytes()))
                } else {
                    CrpcResponse.ApplicationError(reply.code, reply.body?.string().orEmpty())
                }
            }
        } catch (e: IOException) {
            CrpcResponse.TransportError(e)
        }
    }

    /** Gives the context that each request carries: the session's token, once there is one. */
    interface CrpcRequestContextProvider {
        fun sessionToken(): String?
    }

    class Builder {
        private var okHttpClient = OkHttpClient()
        private var baseUrlProvider: (() -> String)? = null

        fun okHttpClient(okHttpClient: OkHttpClient) = apply { this.okHttpClient = okHttpClient }

        /** Asked for the base URL at each call. */
        fun baseUrlProvider(baseUrlProvider: () -> String) = apply { this.baseUrlProvider = baseUrlProvider }

        fun build() = CrpcClient(okHttpClient, checkNotNull(baseUrlProvider) { "No base URL" })
    }

    private companion object {
        val PROTOBUF = "application/x-protobuf".toMediaType()
    }
}
