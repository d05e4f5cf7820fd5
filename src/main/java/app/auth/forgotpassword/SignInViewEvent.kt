/*
 * One-off commands for the sign-in screen: close it, start forgot-password with an optional email,
 * swap or return a fragment, or navigate back.
 */
package app.auth.forgotpassword

import androidx.fragment.app.Fragment

sealed class SignInViewEvent {
    object Dismiss : SignInViewEvent()
    object Cancel: SignInViewEvent()

    data class ForgotPassword(val email: String?) : SignInViewEvent()
    data class Replace(val frag: Fragment) : SignInViewEvent()
    data class Result(val frag: Fragment, val tag: String) : SignInViewEvent()

    object Done: SignInViewEvent()

    object Back: SignInViewEvent()
    object Finish: SignInViewEvent()

}
