package app.interaction

/**
 * Metadata for the API reporting payload.
 */
internal data class ApiReportingMetadata(
    val projectId: String,
    val brandId: String,
    val brandDc: String,
)
