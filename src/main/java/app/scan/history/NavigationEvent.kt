/*
 * Navigation targets: a history detail screen built from an item parcelable and a retailer
 * parcelable, plus home and back targets that carry no data.
 */
package app.scan.history

import app.history.detail.HistoryDetailItemParcelable
import app.history.detail.HistoryDetailRetailerParcelable

sealed class NavigationEvent {
    data class NavigateToHistoryDetail(
        val historyDetailItemParcelable: HistoryDetailItemParcelable,
        val historyDetailRetailerParcelable: HistoryDetailRetailerParcelable): NavigationEvent()

    object NavigateHome: NavigationEvent()

    object NavigateBack: NavigationEvent()
}
