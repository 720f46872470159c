/*
 * Checks the reader networking pieces against a MockWebServer. It covers resolving a reader's
 * service URL from its IP address and calling it over RPC, the tracing interceptor's headers, and
 * the authenticated REST client's User-Agent and Authorization headers. It also covers the device
 * UUID kept by the user-agent provider, and the lock helpers. Each test queues responses on the
 * shared server before making calls and reads what arrived with takeRequest; the server is shut
 * down after every test.
 */
package com.stripe.terminal.crpc

import com.stripe.crpcclient.CrpcClient
import com.stripe.crpcclient.CrpcResponse
import com.stripe.jvmcore.crpcclient.DefaultCrpcServiceResolver
import com.stripe.jvmcore.logging.terminal.log.TraceManager
import com.stripe.jvmcore.restclient.AuthenticatedRestClient_Factory
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.proto.iot_relay.pub.api.RebootRequest
import com.stripe.proto.iot_relay.pub.api.RebootResponse
import com.stripe.restclient.CoreTransactionRepository
import com.stripe.stripeterminal.internal.common.appinfo.SdkApplicationInformationFactory
import com.stripe.stripeterminal.internal.common.dagger.DefaultApplicationInformationProvider
import com.stripe.stripeterminal.internal.common.dagger.DefaultUserAgentProvider
import com.stripe.stripeterminal.kotlinx.atomicfu.locks.reentrantLock
import com.stripe.stripeterminal.kotlinx.atomicfu.locks.synchronized
import com.stripe.stripeterminal.kotlinx.atomicfu.locks.withLock
import com.stripe.uuid.UuidGenerator
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReaderRpcAndRestTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun resolvesTheReadersServiceFromItsIpAddressAndCallsIt() = runBlocking {
        // Fixed port 4443, the port the resolution strategies put in reader URLs, as the last
        // assertion shows for the HTTPS one.
        server.start(4443)
        server.enqueue(MockResponse().setBody(Buffer().write(RebootResponse().encode())))
        // The reader's host name is answered by this machine.
        val loopback = OkHttpClient.Builder().dns(object : Dns { override fun lookup(hostname: String) = hostname.let { host -> if (host == "127-0-0-1.readers.test") listOf(InetAddress.getLoopbackAddress()) else Dns.SYSTEM.lookup(host) } }).build()
        val resolver = DefaultCrpcServiceResolver({ CrpcClient.Builder().okHttpClient(loopback) }, LocalPlaintextIpReaderResolutionStrategy) { it }

        // The call posts to /<service>/<method> with the protobuf-encoded request as body; the
        // queued encoded RebootResponse decodes to a Success.
        val reply = resolver.resolve("127.0.0.1", "readers.test").get()
            .call("RemoteActionService", "Reboot", RebootRequest(device_id = "tmr_1"), RebootResponse.ADAPTER)

        assertEquals(CrpcResponse.Success(RebootResponse()), reply)
        val request = server.takeRequest()
        assertEquals("/RemoteActionService/Reboot", request.path)
        assertEquals("tmr_1", RebootRequest.ADAPTER.decode(request.body.readByteArray()).device_id)
        assertEquals("https://10-0-0-1.readers.test:4443", LocalIpReaderResolutionStrategy.resolve("10.0.0.1", "readers.test"))
    }

    @Test
    fun tracingAddsTheActionIdAlwaysAndTheSessionIdWhenThereIsOne() {
        val traceManager = TraceManager(UuidGenerator())
        val client = OkHttpClient.Builder().addInterceptor(DistributedTracingInterceptor(traceManager)).build()
        // Two responses, one for each call below.
        repeat(2) { server.enqueue(MockResponse()) }

        // No session id is set yet, so only the action id header should go out.
        client.newCall(Request.Builder().url(server.url("/a")).build()).execute().close()
        traceManager.sessionId = "session_1"
        client.newCall(Request.Builder().url(server.url("/b")).build()).execute().close()

        val first = server.takeRequest()
        val second = server.takeRequest()
        assertNull(first.getHeader("X-Stripe-Session-Id"))
        assertEquals("session_1", second.getHeader("X-Stripe-Session-Id"))
        assertFalse(first.getHeader("X-Stripe-Action-Id").isNullOrEmpty())
        // Each request gets a new action id, while the session id appears only once set on the
        // trace manager.
        assertFalse(first.getHeader("X-Stripe-Action-Id") == second.getHeader("X-Stripe-Action-Id"))
    }

    /**
     * Builds a new provider on each call, with app version 4.1.0, which shows up in the User-Agent
     * string.
     */
    private fun userAgentProvider() = DefaultUserAgentProvider(
        DefaultApplicationInformationProvider { SdkApplicationInformationFactory(RuntimeEnvironment.getApplication(), "4.1.0") }
    )

    @Test
    fun authenticatedRequestsCarryTheUserAgentAndTheSessionToken() {
        repeat(2) { server.enqueue(MockResponse()) }
        val transaction = CoreTransactionRepository()
        val userAgent = userAgentProvider().get()
        // Two base URLs: execute resolves paths under /v1/, executeFiles under /files/. The token
        // is read from the shared transaction repository per request, so setting it later still
        // changes the next request.
        val restClient = AuthenticatedRestClient_Factory.create(
            { RestClient(server.url("/v1/")) }, { RestClient(server.url("/files/")) }, { userAgentProvider() }, { transaction },
        ).get()

        restClient.execute("payment_intents").close()
        transaction.sessionToken = "pst_123"
        restClient.executeFiles("uploads").close()

        val first = server.takeRequest()
        val second = server.takeRequest()
        assertEquals("/v1/payment_intents", first.path)
        assertEquals("android/4.1.0 (${userAgent.device_uuid})", first.getHeader("User-Agent"))
        // No session token yet, so no Authorization header; once it is set, it goes out as Bearer
        // pst_123.
        assertNull(first.getHeader("Authorization"))
        assertEquals("/files/uploads", second.path)
        assertEquals("Bearer pst_123", second.getHeader("Authorization"))
    }

    @Test
    fun theUserAgentKeepsTheDevicesUuid() {
        val first = userAgentProvider().get()

        assertEquals(listOf("android", "4.1.0"), listOf(first.client_type, first.client_version))
        // 36 characters is the hyphenated UUID form: 32 hex digits and 4 hyphens.
        assertEquals(36, first.device_uuid.length)
        // Two separately built providers give equal user agents, so the uuid isn't made anew for
        // each provider.
        assertEquals(first, userAgentProvider().get())
    }

    @Test
    fun lockHelpersLockAndRun() {
        val lock = reentrantLock()

        // holdCount is 1 inside withLock, so the block returns 2.
        assertEquals(2, lock.withLock { lock.holdCount + 1 })
        assertThrows(IllegalStateException::class.java) { lock.withLock { error("inside") } }
        // The exception from error() propagates out of withLock, and the lock is still released.
        assertFalse(lock.isLocked)
        // synchronized hands back its block's value.
        assertEquals("ran", synchronized(this) { "ran" })
    }
}
