/*
 * Effects for the detail flow: a tapped row, or the item and retailer parcelables arriving
 * together.
 */
package app.history.detail

sealed class HistoryDetailEffect {
    data class ItemClicked(val historyDetailListData: HistoryDetailListData)
        : HistoryDetailEffect()
    data class DataReceived(
        val historyDetailItemParcelable: HistoryDetailItemParcelable,
        val historyDetailRetailerParcelable: HistoryDetailRetailerParcelable
        ) : HistoryDetailEffect()
}
