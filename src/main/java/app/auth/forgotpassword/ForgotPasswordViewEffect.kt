/*
 * Effects ForgotPasswordFeature sends to the view: email validity, loading on or off, success with
 * the email, and Idle or Reset after a failed request.
 */
package app.auth.forgotpassword

/**
 * Idle and Reset carry no data, so each is a single object.
 */
sealed class ForgotPasswordViewEffect {
    data class ValidEmail(val valid: Boolean) : ForgotPasswordViewEffect()
    data class ShowLoading(val loading: Boolean) : ForgotPasswordViewEffect()
    data class OnSuccess(val email: String) : ForgotPasswordViewEffect()
    object Idle : ForgotPasswordViewEffect()
    object Reset : ForgotPasswordViewEffect()
}
