/*
 * Only the loading flag is modelled; by default it is false, so the loading bar is hidden.
 */
package app.addbike.summary

data class SaveGhostBikeState(
        val isLoading: Boolean = false
)
