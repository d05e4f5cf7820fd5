/*
 * Screen commands: open email input, optionally with a claim id, or show an info dialog.
 */
package app.history.detail

sealed class HistoryDetailCommand {
    data class NavigateToEmailInput(
        val email : String, val registrationClaimId : String?)
        : HistoryDetailCommand()
    data class PresentInfoDialog(
        val title : String, val bodyText: String)
        : HistoryDetailCommand()
}
