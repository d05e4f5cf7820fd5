/*
 * Actions a login screen can request: sign in with credentials, retry, dismiss, or open a URI.
 */
package app.auth.forgotpassword

import android.net.Uri

sealed class LoginAction {
    data class TrySignIn(val username: String, val password: String) : LoginAction() {
        /**
         * Masks the password so that logging the action never prints it.
         */
        override fun toString(): String {
            return "TrySignIn(username=$username, pw=***)"
        }
    }

    object Retry: LoginAction()
    object Dismiss: LoginAction()
    data class LaunchUrl(val uri: Uri) : LoginAction() {
        override fun toString(): String {
            return "LaunchURL(uri=$uri)"
        }
    }
}
