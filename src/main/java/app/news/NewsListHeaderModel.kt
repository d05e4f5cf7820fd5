/*
 * Wraps a section title string as a header SectionItem, reporting its section number as item type.
 */
package app.news

data class NewsListHeaderModel(val header: String, val section: Int) : SectionItem {

    override fun getContent(): String {
        return header
    }

    override fun isHeader(): Boolean {
        return true
    }

    override fun getItemType(): Int {
        return section
    }
}
