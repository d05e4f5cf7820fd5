/*
 * Outcomes of the order flow: confirmation pending, order placed, or failed.
 */
package app.redeem

sealed class RedeemState {
    object OrderFailedState: RedeemState()
    object ConfirmOrderState: RedeemState()
    object OrderPlacedState: RedeemState()
}
