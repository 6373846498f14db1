package app.interaction

/**
 * Location segment for API.
 */
internal data class ApiLocationSegment(
    val category: String,
    val type: String,
    val identifier: String
)
