/*
 * Runs one round trip through a Retrofit service built on the Json.asConverterFactory converter. A
 * MockWebServer serves one canned JSON reply and the test posts one Greeting. It then checks the
 * recorded request body, the body's media type and the decoded reply.
 */
package converter

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class SerializationConverterTest {
    @Serializable
    data class Greeting(val name: String, val count: Int)

    interface Service {
        @POST("greet")
        fun greet(@Body body: Greeting): retrofit2.Call<Greeting>
    }

    @Test
    fun sendsAndDecodesBodiesWithTheFormat() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"name":"server","count":2}"""))
            val service = Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(Service::class.java)

            val reply = service.greet(Greeting("client", 1)).execute().body()

            val request = server.takeRequest()
            assertEquals("""{"name":"client","count":1}""", request.body.readUtf8())
            // substringBefore(';') keeps only the media type, so a charset parameter added after
            // it does not fail the check.
            assertEquals("application/json", request.getHeader("Content-Type")?.substringBefore(';'))
            assertEquals(Greeting("server", 2), reply)
        }
    }
}
