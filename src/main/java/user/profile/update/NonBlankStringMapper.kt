/*
 * Null or zero-length strings fail with UnknownError; any other string, including whitespace only,
 * is wrapped in Success.
 */
package user.profile.update

import app.network.monitor.Result

object NonBlankStringMapper : (String?) -> Result<*> {
    override fun invoke(value: String?): Result<*> {
        return if (value.isNullOrEmpty()) {
            Result.Failure(UnknownError)
        } else {
            Result.Success(value)
        }
    }
}
