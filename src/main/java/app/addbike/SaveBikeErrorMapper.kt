/*
 * Maps a save-bike status code to a failure result.
 */
package app.addbike

import app.network.monitor.Result

object SaveBikeErrorMapper : (Int?) -> Any {
    override fun invoke(responseCode: Int?): Any {
        return when (responseCode) {
            // Only 422 gives InvalidSerialNumberError; every other code, including null, gives
            // ValidationFailure.
            422 -> Result.Failure(InvalidSerialNumberError)
            else -> Result.Failure(ValidationFailure)
        }
    }
}
