/*
 * View state for this screen, starting with an empty list of sections.
 */
package app.angi

data class AngiResultListViewState(
        val sections: List<Any> = emptyList()
)
