/*
 * User intents on the redeem screen: search text edits, item taps carrying the tapped position,
 * and order, reload and placement commands.
 */
package app.redeem

import com.dorsavia.lanleren.redeem.RedeemItem

sealed class RedeemAction {
    data class SearchStringChanged(val searchText: String): RedeemAction()
    data class RedeemItemClicked(val redeemItem: RedeemItem, val position: Int): RedeemAction()
    object ConfirmOrderAction: RedeemAction()
    object CancelOrderAction: RedeemAction()
    object ReloadSummaryAction: RedeemAction()
    object ReloadItemsAction: RedeemAction()
    object PlaceOrderAction: RedeemAction()
}
