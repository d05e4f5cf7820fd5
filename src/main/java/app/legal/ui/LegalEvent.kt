/*
 * One-off instruction for the legal screen to show a URL in a web view.
 */
package app.legal.ui

sealed class LegalEvent {
    data class NavigateToLegalWebViewFragment(val url: String) : LegalEvent()
}
