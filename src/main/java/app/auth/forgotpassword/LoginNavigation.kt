/*
 * Destinations for the login flow: home, back, up, close, forgot password, or showing a fragment
 * either as a replacement or for a result under a tag.
 */
package app.auth.forgotpassword

import androidx.fragment.app.Fragment

sealed class LoginNavigation {
    object NavigateHome : LoginNavigation()
    object NavigateBack : LoginNavigation()
    /**
     * The email defaults to null, so ForgotPassword() carries no address.
     */
    data class ForgotPassword(val email: String? = null): LoginNavigation()
    data class ReplaceFragment(val fragment: Fragment): LoginNavigation(){
        /**
         * A short label that prints the fragment's own toString.
         */
        override fun toString(): String {
            return "Replace(frag=$fragment)"
        }
    }
    data class FragmentResult(val fragment: Fragment, val tag: String): LoginNavigation(){
        override fun toString(): String {
            return "Result(frag=$fragment, tag=$tag)"
        }
    }
    object NavigateUp : LoginNavigation()
    object NavigateClose : LoginNavigation()
}
