/*
 * Reacts to a logout emission on behalf of MainActivity, reaching directly into its navigator,
 * factory and storage helper. One kind resets the screen to the sign-in flow; the other wipes
 * saved setup data and the stored image file. The owner must be a MainActivity, or the cast throws
 * on the first emission.
 */
package com.dorsavia.lanleren.android

import app.navigation.Navigator.StackState
import app.auth.forgotpassword.LandingFlowFragment
import io.reactivex.functions.Consumer
import java.io.File

// kind 0 returns to the auth flow after logout, kind 1 clears the stored setup data
class AuthStateConsumer<T>(private val kind: Int, private val owner: Any) : Consumer<T>,
        Any() {
    override fun accept(authState: T) {
        when (kind) {
            0 -> {
                (owner as MainActivity).apply {
                    hideLoadingBar()
                    val name = fragmentSwapper.currentFragment()
                    // Skips navigation when the landing flow is already on screen, so repeated
                    // logouts don't rebuild it as root.
                    if (name !is LandingFlowFragment) {
                        fragmentSwapper.navigate(fragmentFactory.authFragmentFactory.createFragment(), StackState.SetRootTab)
                    }
                }
            }
            1 -> {
                (owner as MainActivity).apply {
                    storageHelper.setSetupStatus("")
                    // The path is cleared after the delete, so a later logout skips the file; the
                    // result of delete() is ignored.
                    if (storageHelper.getImagePath() != "") {
                        File(storageHelper.getImagePath()).delete()
                        storageHelper.setImagePath("")
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
