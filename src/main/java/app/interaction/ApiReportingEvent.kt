/*
 * One event in the API payload, carrying its stage and segments.
 */
package app.interaction

internal data class ApiReportingEvent(
    val timestamp: Long,
    val operation: InteractionStage,
    val segments: ArrayList<ApiLocationSegment>
)
