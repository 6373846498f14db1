package app.interaction

/**
 * API reporting payload model.
 */
internal data class ApiReportingPayload(
    val metadata: ApiReportingMetadata,
    val events: ArrayList<ApiReportingEvent>
)
