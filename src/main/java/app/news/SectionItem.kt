package app.news

interface SectionItem {
    fun getContent(): Any? // Content of the item
    fun getItemType(): Int // View type of the item

    /**
     * Only the SECTION_HEADER view type counts as a header; every other type is a child row.
     */
    fun isHeader(): Boolean {
        return when(getItemType()) {
            NewsAdapter.SECTION_HEADER -> true
            else -> false
        }
    }
}
