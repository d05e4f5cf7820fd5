/*
 * Turns an error response into a Failure that wraps a typed error. Only a 400 response has its
 * body parsed, through the repository's parseError. The parsed status code, plus the field name
 * when that code is 400900, selects an ApiError. Statuses 999 and 998 reuse the shared
 * UnknownError and ForceLogoutError singletons.
 */
package user.profile.update

import com.dorsavia.auth.user.UsersRepository
import com.dorsavia.auth.user.parseError
import app.network.monitor.Result
import retrofit2.Response
import java.util.Locale

class ProfileErrorMapper(private val usersRepository: UsersRepository) : (Response<*>) -> Result<*> {

    override fun invoke(response: Response<*>): Result<*> {
        // Example: status 404 skips parsing and yields ApiError.Default(404), while a 400 whose
        // parsed code is 400123 yields ApiError.Default(400123).
        val error = when (response.code()) {
            400 -> {
                val statusError = usersRepository.parseError(response)
                // Field matching ignores case because of Locale.US lowercasing, so "FirstName"
                // gives FirstNameError; an unlisted field keeps code 400900 inside Default.
                when (statusError.code) {
                    // This status names the rejected field
                    400900 -> when (statusError.field.lowercase(Locale.US)) {
                        "firstname" -> ApiError.FirstNameError
                        "lastname" -> ApiError.LastNameError
                        "email" -> ApiError.EmailError
                        else -> ApiError.Default(statusError.code)
                    }
                    401109 -> ApiError.ConflictError
                    401107 -> ApiError.ForbiddenError
                    else -> ApiError.Default(statusError.code)
                }
            }
            999 -> UnknownError
            998 -> ForceLogoutError
            else -> ApiError.Default(response.code())
        }
        return Result.Failure(error)
    }
}
