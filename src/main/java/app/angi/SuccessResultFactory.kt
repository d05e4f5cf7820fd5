/*
 * Wraps the Unit value in Result.Success; a null input throws at the !! assertion.
 */
package app.angi

import app.network.monitor.Result

val SuccessResultFactory: (Unit?) -> Result.Success<Unit> = {

    Result.Success(it!!)

}
