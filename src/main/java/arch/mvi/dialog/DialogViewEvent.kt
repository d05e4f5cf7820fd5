/*
 * One-off events for a timeout dialog; TimesUp triggers the dialog's onTimeout.
 */
package arch.mvi.dialog

sealed class DialogViewEvent {
    object TimesUp : DialogViewEvent()
}
