package app.auth.forgotpassword

/**
 * Idle and Reset carry no data, so each is a single object.
 */
sealed class SignInAction2 {
    data class ValidEmail(val valid: Boolean) : SignInAction2()
    data class ShowLoading(val loading: Boolean) : SignInAction2()
    data class OnSuccess(val email: String) : SignInAction2()
    object Idle : SignInAction2()
    object Reset : SignInAction2()
}
