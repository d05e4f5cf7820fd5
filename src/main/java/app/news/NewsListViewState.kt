/*
 * The list state: a loading flag, the header and child rows, and a flag for the no-story dialog.
 */
package app.news

data class NewsListViewState(
    val isLoading: Boolean = false,
    val sectionsList: List<SectionItem> = emptyList(),
    val showNoStoryDialog: Boolean = false
)
