package events

/**
 * One part of the place in the app where an event happened.
 */
data class LocationSegment(
    val category: String,
    val type: String,
    val identifier: String
)
