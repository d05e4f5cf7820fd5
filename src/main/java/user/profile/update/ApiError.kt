/*
 * API failures as Throwables; the three field errors share code 400900, so callers must tell them
 * apart by type.
 */
package user.profile.update

sealed class ApiError(open val code: Int) : Throwable() {
    object FirstNameError : ApiError(400900)
    object LastNameError : ApiError(400900)
    object EmailError : ApiError(400900)
    object ConflictError : ApiError(401109)
    object ForbiddenError : ApiError(401107)
    data class Default(override val code: Int = -1) : ApiError(code)
}
