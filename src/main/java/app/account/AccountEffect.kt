/*
 * One-shot navigation and email effects for the account screen; AccountViewModel emits them on
 * option clicks, and scanned-history effects carry a ScannerType.
 */
package app.account

import app.scanner.ScannerType

sealed class AccountEffect {
    object NavigateToCountries : AccountEffect()
    object NavigateToLegal : AccountEffect()
    object NavigateToRoles : AccountEffect()
    data class NavigateToScannedHistory(val scannerType: ScannerType) : AccountEffect()
    object NavigateToStores : AccountEffect()
    data class SendEmailIntent(
        val recipient: String,
        val subject: String,
    ) : AccountEffect()
}
