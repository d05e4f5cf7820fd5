/*
 * Holds the redeem screen's state: the item list, the selected item and its position, the loading
 * and submit flags, and the user summary.
 */
package app.redeem

import com.dorsavia.lanleren.redeem.RedeemItem
import com.dorsavia.lanleren.storage.summary.UserSummary

data class RedeemViewState(
    val redeemItemPosition: Int? = null,
    val redeemItemSelected: RedeemItem? = null,
    val redeemItems: List<RedeemItem> = listOf(),
    val loading: Boolean = false,
    val isSubmittable: Boolean = false,
    val summary: UserSummary? = null
)
