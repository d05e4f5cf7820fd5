/*
 * Reports a back press with the back stack count at that moment.
 */
package app.auth.forgotpassword

sealed class SignInBackEvent {
    data class OnBackPressed(val backStackCount : Int) : SignInBackEvent()
}
