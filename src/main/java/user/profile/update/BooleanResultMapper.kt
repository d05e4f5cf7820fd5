/*
 * Only true becomes Success; false and null both fail with ResetPasswordError at its default code.
 */
package user.profile.update

import app.network.monitor.Result

object BooleanResultMapper : (Boolean?) -> Result<*> {
    override fun invoke(value: Boolean?): Result<*> {
        return if (value == true) {
            Result.Success(value)
        } else {
            Result.Failure(ResetPasswordError())
        }
    }
}
