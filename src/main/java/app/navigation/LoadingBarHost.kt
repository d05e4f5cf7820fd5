/*
 * Host contract for showing the loading bar with a reason and then hiding it.
 */
package app.navigation

/**
 * Shows and hides the activity's loading bar; MainActivity implements it for its fragments.
 */
interface LoadingBarHost {
    fun showLoadingBar(reason: String)

    fun hideLoadingBar()
}
