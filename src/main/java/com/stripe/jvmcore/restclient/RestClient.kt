package com.stripe.jvmcore.restclient

import com.stripe.jvmcore.environment.UserAgentProvider
import com.stripe.restclient.CoreTransactionRepository
import dagger.Lazy
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Sends HTTP requests to the paths of one API server. */
class RestClient(
    private val baseUrl: HttpUrl,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
) {
    fun execute(path: String, request: Request.Builder): Response =
        okHttpClient.newCall(request.url(baseUrl.resolve(path)!!).build()).execute()
}

/**
 * Sends requests to the API server ([baseRestClient]) or its files server ([baseFilesRestClient])
 * with the client's user agent and, once the transaction has one, its session token.
 */
class AuthenticatedRestClient(
    private val baseRestClient: Lazy<RestClient>,
    private val baseFilesRestClient: Lazy<RestClient>,
    private val userAgentProvider: UserAgentProvider,
    private val transactionRepository: CoreTransactionRepository,
) {
    fun execute(path: String, request: Request.Builder = Request.Builder()): Response =
        baseRestClient.get().execute(path, authenticated(request))

    fun executeFiles(path: String, request: Request.Builder = Request.Builder()): Response =
        baseFilesRestClient.get().execute(path, authenticated(request))

    private fun authenticated(request: Request.Builder): Request.Builder {
        val userAgent = userAgentProvider.get()
        request.header("User-Agent", "${userAgent.client_type}/${userAgent.client_version} (${userAgent.device_uuid})")
        transactionRepository.sessionToken?.let { request.header("Authorization", "Bearer $it") }
        return request
    }
}
