/*
 * After a successful registration, builds the earn screen through the fragment factory and
 * navigates to it as the root of the tab.
 */
package app.emailinput

import app.navigation.Navigator

class FragmentNavigationRunnable(
    private val fragment: EmailInputFragment,
    private val viewEvent: EmailInputEvent
) : Runnable {
    override fun run() {
        // The cast holds because the fragment wraps only RegistrationSuccess in this runnable;
        // emailSkipped picks which success flag the earn screen gets.
        val fragmentToTransitionTo =
            (viewEvent as EmailInputEvent.RegistrationSuccess).let { event ->
                if (event.emailSkipped) {
                    fragment.fragmentFactory.createEarnFragment(
                        showRegistrationSuccess = true
                    )
                } else {
                    fragment.fragmentFactory.createEarnFragment(
                        showRegistrationEmailSuccess = true
                    )
                }
            }

        fragment.fragmentSwapper.navigate(fragmentToTransitionTo, Navigator.StackState.SetRootTab)
    }
}
