/*
 * Events emitted when a user taps a history row, carrying that row's record.
 */
package app.scan.history

import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse

sealed class HistoryItemEvent {
    data class HistoryItemClicked(val historyItem: ScannedHistorySerializedResponse) : HistoryItemEvent()
}
