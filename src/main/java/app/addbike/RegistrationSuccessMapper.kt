/*
 * Wraps a Unit claim response in Result.Success. A null input throws through the !!.
 */
package app.addbike

import app.network.monitor.Result

object RegistrationSuccessMapper : Function1<Unit?, Result<Unit>> {
    override fun invoke(value: Unit?): Result<Unit> = Result.Success(value!!)
}
