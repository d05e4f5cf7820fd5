/*
 * Wraps one News as a non-header SectionItem whose item type is its section number.
 */
package app.news

data class NewsListChildModel(val child: News, val section: Int) : SectionItem {

    override fun getContent(): News {
        return child
    }

    override fun isHeader(): Boolean {
        return false
    }

    override fun getItemType(): Int {
        return section
    }
}
