/*
 * Click intents from the legal screen, each carrying the full document URL to open.
 */
package app.legal.ui

sealed class LegalAction {
    data class PrivacyPolicyClick(val url: String) : LegalAction()
    data class TermsConditionsClick(val url: String) : LegalAction()
    data class TermsOfUseClick(val url: String) : LegalAction()
}
