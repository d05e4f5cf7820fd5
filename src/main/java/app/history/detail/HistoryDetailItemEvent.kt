/*
 * Event type emitted on the adapter's clicks stream, carrying the tapped row.
 */
package app.history.detail

sealed class HistoryDetailItemEvent {
    data class HistoryDetailItemClick(val historyDetailListData: HistoryDetailListData)
        : HistoryDetailItemEvent()
}
