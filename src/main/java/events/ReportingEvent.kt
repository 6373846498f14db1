package events

/**
 * One interaction to report: when it happened, its kind and where in the app.
 */
data class ReportingEvent(
    val timestamp: Long,
    val type: ReportingEventType,
    val segments: List<LocationSegment>
)
