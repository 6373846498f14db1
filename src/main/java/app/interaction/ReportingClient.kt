/*
 * Turns a list of reporting events into one JSON payload and posts it over HTTP, throwing when the
 * response is not successful. brandId and projectId feed both the header interceptor and the
 * payload metadata, while brandDc goes only into the metadata. The lenient Gson serializer, the
 * interceptors and the HttpClient are built once per instance and reused by every sendEvents call.
 * sendEvents maps each event and its segments to the API models and requests a Unit response.
 */
package app.interaction

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import events.ReportingEvent
import events.ReportingEventType
import http.HttpException
import interceptors.ReportingHeadersInterceptor
import interceptors.RequestInterceptor
import network.HttpClient
import serialization.GsonSerializer
import versioning.LibraryVersionProvider

/**
 * HTTP client of the reporting service.
 */
internal class ReportingClient(
    private val brandId: String,
    private val projectId: String,
    private val brandDc: String,
    cacheDirectory: String,
    libraryVersionProvider: LibraryVersionProvider
) {
    companion object {
        private const val EVENT_API_URL = "https://reporting.example"
    }

    private val gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    private val serializer: GsonSerializer = GsonSerializer(
        gson = gson
    )

    private val versionHeadersInterceptor = ReportingHeadersInterceptor(
        siteId = brandId,
        projectId = projectId,
        sdkVersion = libraryVersionProvider.getSdkVersion()
    )

    private val requestInterceptor: RequestInterceptor = RequestInterceptor()

    /**
     * The JVM system property reporting.url, read once here, overrides the default base URL.
     */
    private val client = HttpClient(
        baseUrl = System.getProperty("reporting.url", EVENT_API_URL),
        serializer = serializer,
        interceptors = listOf(
            versionHeadersInterceptor,
            requestInterceptor
        ),
        cacheDirectory = cacheDirectory
    )

    internal suspend fun sendEvents(
        events: List<ReportingEvent>
    ) {
        // An empty events list still yields a payload with metadata and an empty events array, and
        // that payload is sent.
        val apiPayload = ApiReportingPayload(
            metadata = ApiReportingMetadata(
                projectId = projectId,
                brandId = brandId,
                brandDc = brandDc
            ),
            events = ArrayList(
                events.map { event ->
                    ApiReportingEvent(
                        timestamp = event.timestamp,
                        operation = when (event.type) {
                            // The when is used as an expression, so it must cover every
                            // ReportingEventType, and each type maps to the stage of the same
                            // name.
                            ReportingEventType.INITIATE -> InteractionStage.INITIATE
                            ReportingEventType.DISPLAY -> InteractionStage.DISPLAY
                            ReportingEventType.ENGAGE -> InteractionStage.ENGAGE
                            ReportingEventType.SUBMIT -> InteractionStage.SUBMIT
                            ReportingEventType.DISMISS -> InteractionStage.DISMISS
                        },
                        segments = ArrayList(event.segments.map { segment ->
                            ApiLocationSegment(
                                category = segment.category,
                                type = segment.type,
                                identifier = segment.identifier
                            )
                        })
                    )
                }
            )
        )

        val response = client.send<Unit>(
            type = Unit::class.java,
            body = apiPayload
        )

        // A non-success status becomes an HttpException; for example, 503 gives "Reporting failed
        // with code 503", which EventReporter.sendBatch catches and logs.
        if (response.isSuccessful) {
            return
        } else {
            throw HttpException(
                message = "Reporting failed with code ${response.statusCode}",
            )
        }
    }
}
