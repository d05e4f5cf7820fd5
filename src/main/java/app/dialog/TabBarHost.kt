/*
 * Host contract that lets callers set the visibility of the host's tab bar.
 */
package app.dialog

/**
 * Shows or hides the bottom tab bar; the value is a View visibility.
 */
interface TabBarHost {

    fun setTabBarVisibility(visibility: Int)
}
