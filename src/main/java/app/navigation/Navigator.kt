/*
 * Contract for fragment navigation. Install a FragmentManager first, then navigate with a
 * StackState that says how the back stack changes; currentFragment reports what is shown.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface Navigator {

    sealed class StackState {
        object AddToStack : StackState()
        data class AddToStackWithTag(val tag: String) : StackState()
        object SetRootTab : StackState()
        data class ClearStackToTag(val tag: String? = null) : StackState()
        object ClearStack : StackState()
    }

    fun install(fragmentManager: FragmentManager)

    fun navigate(
        fragment: Fragment,
        stackState: StackState,
        tag: String? = null
    )

    fun currentFragment(): Fragment?
}
