/*
 * Wraps the order reply in Success; a null value makes !! throw.
 */
package app.redeem

import app.network.monitor.Result

object SuccessMapper: Function1<Unit?, Result<Unit>> {
    override fun invoke(createOrder: Unit?): Result<Unit> {
        return Result.Success(createOrder!!)
    }

}
