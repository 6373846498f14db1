package events

/**
 * Kinds of reported interaction.
 */
enum class ReportingEventType {
    /**
     * The tests pick types by i % 5, so order and count matter.
     */
    INITIATE,
    DISPLAY,
    ENGAGE,
    SUBMIT,
    DISMISS
}
