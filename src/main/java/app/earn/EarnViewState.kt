/*
 * Immutable state of the earn screen. Every field has a default, so EarnViewState() is the empty
 * starting state, and the presenter sets summary through copy.
 */
package app.earn

import com.dorsavia.lanleren.storage.summary.UserSummary

data class EarnViewState(
    val totalPoints: String = "",
    val bikes_scanned: String = "",
    val bikes_registered: String = "",
    val angis_scanned: String = "",
    val angis_registered: String = "",
    val turbos_scanned: String = "",
    val turbos_registered: String = "",
    val summary: UserSummary? = null,
    val isLoading: Boolean = false
)
