package app.account

import app.scanner.ScannerType

/**
 * Events the view handles once, sent through viewEventSubject rather than kept in state.
 */
sealed class AccountEffect {
    object NavigateToHome : AccountEffect()
    object NavigateToLogin : AccountEffect()
    object NavigateToBikes : AccountEffect()
    data class NavigateToScannedHistory(val scannerType: ScannerType) : AccountEffect()
    object NavigateToSettings : AccountEffect()
    data class SendEmailIntent(
        val recipient: String,
        val subject: String,
    ) : AccountEffect()
}
