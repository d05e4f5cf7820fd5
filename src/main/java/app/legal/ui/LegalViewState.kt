/*
 * State of the legal screen, holding only a loading flag that defaults to false.
 */
package app.legal.ui

data class LegalViewState(
        val isLoading: Boolean = false
)
