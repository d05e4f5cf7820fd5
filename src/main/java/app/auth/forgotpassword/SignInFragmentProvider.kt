/*
 * Each createFragment call builds a new LandingFlowFragment for sign-in.
 */
package app.auth.forgotpassword

import androidx.fragment.app.Fragment

class SignInFragmentProvider: FragmentProvider {
    override fun createFragment(): Fragment {
        return LandingFlowFragment()
    }
}
