/*
 * Holds the detail screen's rows; the list is empty by default.
 */
package app.history.detail

data class HistoryDetailViewState(val detailDataList : List<HistoryDetailListData> = listOf()) {

}
