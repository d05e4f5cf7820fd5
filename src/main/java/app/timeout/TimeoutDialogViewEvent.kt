/*
 * Lists events the timeout view model emits; TimesUp marks the end of a timer.
 */
package app.timeout

sealed class TimeoutDialogViewEvent {
    object TimesUp : TimeoutDialogViewEvent()
}
