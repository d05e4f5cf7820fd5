/*
 * Contract for views that can show or hide a loading indicator.
 */
package arch.mvi

interface ProgressView {
    fun setLoading(loading: Boolean)
}
