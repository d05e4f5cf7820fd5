/*
 * Lists the actions the timeout view model takes; Dismiss starts its timer.
 */
package app.timeout

sealed class TimeoutDialogViewAction {
    object Dismiss : TimeoutDialogViewAction()
}
