/*
 * Lists the stages of an interaction, from initiating it to dismissing it.
 */
package app.interaction;

public enum InteractionStage {
    INITIATE,
    DISPLAY,
    ENGAGE,
    SUBMIT,
    DISMISS
}
