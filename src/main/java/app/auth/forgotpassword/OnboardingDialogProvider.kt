/*
 * Supplies the DialogFragment that LandingFlowFragment shows on a Back event, obtained through
 * Koin injection.
 */
package app.auth.forgotpassword

import androidx.fragment.app.DialogFragment

interface OnboardingDialogProvider {
    fun createDialog(): DialogFragment
}
