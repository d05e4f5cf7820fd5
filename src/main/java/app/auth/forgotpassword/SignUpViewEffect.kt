package app.auth.forgotpassword

import android.net.Uri
import user.profile.update.ApiError

sealed class SignUpViewEffect {
    /**
     * Without an explicit error, the failure uses ApiError.Default().
     */
    data class CreateAccountFailure(val error: ApiError = ApiError.Default()) : SignUpViewEffect()
    data class CreateAccountSuccess(val email: String) : SignUpViewEffect()
    /**
     * Carries whether the create-account button is enabled, so one effect covers both states.
     */
    data class EnableCreateAccountButton(val enabled: Boolean) : SignUpViewEffect()
    object Dismissed : SignUpViewEffect()
    object ShowPrivacy : SignUpViewEffect()
    object ShowTerms : SignUpViewEffect()
    data class LaunchURL(val uri: Uri) : SignUpViewEffect()
    data class LoginError(val email: String) : SignUpViewEffect()
    object ShowKeyboard : SignUpViewEffect()
    object ClearFocus : SignUpViewEffect()
    object HideProgress : SignUpViewEffect()
    /**
     * Carries the Play Services status code unchanged.
     */
    data class PlayServicesResolvable(val code: Int) : SignUpViewEffect()
    data class ShowLoading(val loading: Boolean) : SignUpViewEffect()
    object NavigateBack : SignUpViewEffect()
}
