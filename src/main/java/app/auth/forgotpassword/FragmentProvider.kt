package app.auth.forgotpassword

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment to show for a screen.
 */
interface FragmentProvider {
    /**
     * The provider shown returns a new instance on each call.
     */
    fun createFragment(): Fragment
}
