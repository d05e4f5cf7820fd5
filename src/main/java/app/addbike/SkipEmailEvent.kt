/*
 * Two skip-email events: a confirm carrying the serial, and a plain dismissal.
 */
package app.addbike

sealed class SkipEmailEvent {
  data class ConfirmSkipEmailClicked(val serialNumberEntered: String) : SkipEmailEvent()
  object SkipEmailDismissed : SkipEmailEvent()
}
