/*
 * Screen state holding the item and retailer parcelables once they are received.
 */
package app.history.detail

sealed class HistoryDetailState {
    data class DataReceived(
        val historyDetailItemParcelable: HistoryDetailItemParcelable,
        val historyDetailRetailerParcelable: HistoryDetailRetailerParcelable
    ) : HistoryDetailState()
}
