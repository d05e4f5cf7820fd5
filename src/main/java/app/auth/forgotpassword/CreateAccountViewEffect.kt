/*
 * Effects the create-account logic emits for the view to render, such as outcomes, button state,
 * navigation, focus, keyboard and loading. Data classes carry values and compare by them; objects
 * stand for effects with nothing to carry.
 */
package app.auth.forgotpassword

import android.net.Uri
import user.profile.update.ApiError

sealed class CreateAccountViewEffect {
    /**
     * Without an explicit error, the failure uses ApiError.Default().
     */
    data class CreateAccountFailure(val error: ApiError = ApiError.Default()) : CreateAccountViewEffect()
    data class CreateAccountSuccess(val email: String) : CreateAccountViewEffect()
    /**
     * Carries whether the create-account button is enabled, so one effect covers both states.
     */
    data class EnableCreateAccountButton(val enabled: Boolean) : CreateAccountViewEffect()
    object Dismissed : CreateAccountViewEffect()
    object ShowPrivacy : CreateAccountViewEffect()
    object ShowTerms : CreateAccountViewEffect()
    /**
     * Has the same name and Uri field as CreateAccountViewAction.LaunchURL but is a different
     * type, so code that handles both must qualify which one it means.
     */
    data class LaunchURL(val uri: Uri) : CreateAccountViewEffect()
    /**
     * Holds only the email and no ApiError, unlike CreateAccountFailure.
     */
    data class LoginError(val email: String) : CreateAccountViewEffect()
    object ShowKeyboard : CreateAccountViewEffect()
    object ClearFocus : CreateAccountViewEffect()
    object HideProgress : CreateAccountViewEffect()
    /**
     * Carries the Play Services status code unchanged.
     */
    data class PlayServicesResolvable(val code: Int) : CreateAccountViewEffect()
    data class ShowLoading(val loading: Boolean) : CreateAccountViewEffect()
    object NavigateBack : CreateAccountViewEffect()
}
