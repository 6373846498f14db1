package app.interaction

import events.LocationSegment
import events.ReportingEvent
import events.ReportingEventType
import java.io.File
import versioning.LibraryVersionProvider

/**
 * Example: 12 events reported as a caller inside the SDK would, against the server that
 * -Dreporting.url names. The first 10 go at the size cut, the other 2 at the timeout.
 */
fun main() {
    val client = ReportingClient(
        brandId = "brand-7",
        projectId = "project-42",
        brandDc = "eu-1",
        cacheDirectory = File(System.getProperty("java.io.tmpdir"), "reporting-cache").path,
        libraryVersionProvider = LibraryVersionProvider()
    )
    EventReporter.start(client)
    val types = ReportingEventType.entries
    // 12 = 10 for one size cut, plus 2 left for the timeout; types cycle every 5.
    repeat(12) { i ->
        EventReporter.enqueueEvent(
            ReportingEvent(
                timestamp = System.currentTimeMillis(),
                type = types[i % types.size],
                segments = listOf(
                    LocationSegment(category = "screen", type = "page", identifier = "checkout"),
                    LocationSegment(category = "element", type = "button", identifier = "pay-$i")
                )
            )
        )
    }
    // Keeps the JVM alive until the last 2 events, sent only at the timeout, have gone.
    Thread.sleep(4000)
}
