/*
 * Drives ReportingClient and EventReporter against a MockWebServer and checks the identity
 * headers, the metadata and event JSON, the batching of queued events, and that a 500 throws from
 * sendEvents but not from sendBatch.
 */
package app.interaction

import com.google.gson.JsonParser
import events.LocationSegment
import events.ReportingEvent
import events.ReportingEventType
import http.HttpException
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import versioning.LibraryVersionProvider

class ReportingTest {
    private val server = MockWebServer()

    private fun client(): ReportingClient {
        // The mock server's URL goes into reporting.url before the client is built.
        System.setProperty("reporting.url", server.url("/").toString())
        val cache = Files.createTempDirectory("reporting-cache").toString()
        return ReportingClient("brand-7", "project-42", "eu-1", cache, LibraryVersionProvider())
    }

    /**
     * Timestamp is i and the type cycles through the five entries, so event(3) is SUBMIT with
     * identifier pay-3.
     */
    private fun event(i: Int) = ReportingEvent(
        i.toLong(), ReportingEventType.entries[i % 5], listOf(LocationSegment("screen", "button", "pay-$i"))
    )

    /**
     * Fails with a null-pointer error if no request arrives within ten seconds.
     */
    private fun request() = server.takeRequest(10, TimeUnit.SECONDS)!!

    @AfterEach
    fun stop() = server.shutdown()

    // EventReporter's channel can be consumed once per JVM, so this is the only test that starts it.
    @Test
    fun queuedEventsGoInBatchesOfTenThenAtTheTimeoutAndOverflowIsResent() {
        // One plain 200 answer for each expected request: 100 full batches plus the last one.
        repeat(101) { server.enqueue(MockResponse()) }
        val started = System.nanoTime()
        // 1002 events queued before start: ten per batch gives 100 batches, with 2 left over for
        // the timeout.
        repeat(1002) { EventReporter.enqueueEvent(event(it)) }
        EventReporter.start(client())

        val first = request()
        assertEquals("brand-7", first.getHeader("X-Site-Id"))
        assertEquals("project-42", first.getHeader("X-Project-Id"))
        assertTrue(first.getHeader("X-Sdk-Version")!!.matches(Regex("\\d[\\w.-]*")))
        val json = JsonParser.parseString(first.body.readUtf8()).asJsonObject
        assertEquals(
            JsonParser.parseString("""{"projectId":"project-42","brandId":"brand-7","brandDc":"eu-1"}"""),
            json["metadata"]
        )
        val sent = json["events"].asJsonArray.map { it.asJsonObject }
        assertEquals((0 until 10).map { ReportingEventType.entries[it % 5].name }, sent.map { it["operation"].asString })
        assertEquals(
            JsonParser.parseString(
                """{"timestamp":3,"operation":"SUBMIT","segments":[{"category":"screen","type":"button","identifier":"pay-3"}]}"""
            ),
            sent[3]
        )

        repeat(99) { request() }
        val last = JsonParser.parseString(request().body.readUtf8()).asJsonObject["events"].asJsonArray
        // At least 2.5 seconds must pass between queuing and the last batch, which waits for the
        // timeout.
        assertTrue(System.nanoTime() - started >= 2_500_000_000)
        // Compared as a set, so their order within the batch is not checked.
        assertEquals(setOf(1000L, 1001L), last.map { it.asJsonObject["timestamp"].asLong }.toSet())
    }

    @Test
    fun failedSendThrowsAndSendBatchDropsTheBatch() = runBlocking {
        repeat(2) { server.enqueue(MockResponse().setResponseCode(500)) }
        val client = client()
        val error = runCatching { client.sendEvents(listOf(event(0))) }.exceptionOrNull()
        assertEquals("Reporting failed with code 500", (error as HttpException).message)
        EventReporter.sendBatch(client, listOf(event(1)))
        // The batch reached the server once, and sendBatch returned without throwing despite the
        // 500.
        assertEquals(2, server.requestCount)
    }
}
