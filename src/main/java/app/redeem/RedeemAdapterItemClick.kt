/*
 * Describes a tap on an adapter row, carrying the tapped item and its list position.
 */
package app.redeem

import com.dorsavia.lanleren.redeem.RedeemItem

sealed class RedeemAdapterItemClick {
    data class RedeemItemClicked(
        val redeemItem: RedeemItem,
        val position: Int
    ) : RedeemAdapterItemClick()
}
