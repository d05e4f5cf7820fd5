package app.redeem

import com.dorsavia.lanleren.redeem.RedeemItem

sealed class RedeemAction {
    data class SearchStringChanged(val searchText: String): RedeemAction()
    /**
     * position must be a valid index into RedeemViewState.redeemItems.
     */
    data class RedeemItemClicked(val redeemItem: RedeemItem, val position: Int): RedeemAction()
    object DismissAction: RedeemAction()
    object RefreshAction: RedeemAction()
    object ScanAction: RedeemAction()
    object RetryAction: RedeemAction()
    object ClearAction: RedeemAction()
}
