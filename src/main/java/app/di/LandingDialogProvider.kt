/*
 * OnboardingDialogProvider whose dialog is always a LandingFragment. AuthConfigProvider puts one
 * of these into every AuthConfig it builds.
 */
package app.di

import androidx.fragment.app.DialogFragment
import app.auth.forgotpassword.OnboardingDialogProvider
import app.landing.LandingFragment

/**
 * Each createDialog call builds a new LandingFragment, so no dialog instance is shared.
 */
class LandingDialogProvider : OnboardingDialogProvider {
    override fun createDialog(): DialogFragment = LandingFragment()
}
