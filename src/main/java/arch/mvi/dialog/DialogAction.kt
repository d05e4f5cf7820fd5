/*
 * Actions a timeout dialog sends: restart the countdown, or report a back press.
 */
package arch.mvi.dialog

sealed class DialogAction {
    object RestartTimer : DialogAction()
    object BackPressed : DialogAction()
}
