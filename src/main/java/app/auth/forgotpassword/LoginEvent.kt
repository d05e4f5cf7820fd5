/*
 * Events sent to a login screen. They cover loading and error state, dialog control, sign-up, URL
 * launch, completion, and a Play Services code that needs resolving.
 */
package app.auth.forgotpassword

import android.net.Uri
import user.profile.update.AuthError

sealed class LoginEvent {
    object ClearError: LoginEvent()
    object ShowSignUp: LoginEvent()
    object DismissDialog : LoginEvent()
    object HideLoading : LoginEvent()
    data class LaunchUrlEvent(val uri: Uri) : LoginEvent() {
        /**
         * Prints only the URI, in the same format as LoginAction.LaunchUrl.
         */
        override fun toString(): String {
            return "LaunchURL(uri=$uri)"
        }
    }

    data class LoginFailure(val error: AuthError) : LoginEvent()
    object ResetState : LoginEvent()
    object CancelDialog : LoginEvent()
    object Complete : LoginEvent()
    object ClearState : LoginEvent()
    data class PlayServicesResolvable(val code: Int) : LoginEvent()
    object ShowLoading : LoginEvent()
}
