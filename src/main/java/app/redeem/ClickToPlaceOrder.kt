/*
 * Discards the Unit click payload; apply returns RedeemAction.PlaceOrderAction for every input.
 */
package app.redeem

import io.reactivex.functions.Function

/**
 * Turns each place-order button click into a PlaceOrderAction, so it can be merged with the other view
 * actions.
 */
object ClickToPlaceOrder : Function<Unit, RedeemAction> {
    override fun apply(it: Unit) = RedeemAction.PlaceOrderAction
}
