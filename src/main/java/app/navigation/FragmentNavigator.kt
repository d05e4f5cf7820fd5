/*
 * Applies navigation requests to one FragmentManager's back stack. Each request adds the new
 * fragment into R.id.container and records a back-stack entry. install must come first: any
 * navigate call before it throws IllegalArgumentException, while currentFragment just returns
 * null. Each StackState decides how much of the stack is popped first and what name the new entry
 * gets, and that name decides what later pops by name can reach.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorsavia.lanleren.R

class FragmentNavigator : Navigator {

    private var fragmentManager: FragmentManager? = null

    /**
     * Returns the fragment currently found in the container, or null before install or when the
     * container holds none.
     */
    override fun currentFragment() =
        fragmentManager?.findFragmentById(R.id.container)

    /**
     * Only AddToStack reads the tag argument; the tagged states carry their own tag.
     */
    override fun navigate(fragment: Fragment, stackState: Navigator.StackState, tag: String?) {
        when (stackState) {

            Navigator.StackState.AddToStack -> {
                // Example: with entries [A, B] and tag "B", the top entry is B, so nothing is
                // added. With a null tag the check is skipped and a duplicate is always added.
                val lastFragmentIndex = requireFragmentManager().backStackEntryCount - 1
                if (lastFragmentIndex >= 0 && tag != null) {
                    val lastFragmentEntry = requireFragmentManager().getBackStackEntryAt(lastFragmentIndex)
                    if (lastFragmentEntry.name == tag) return // if last fragment is the same as what we want to add, do not re-add
                }
                // Using add rather than replace keeps earlier fragments in the container beneath
                // the new one.
                requireFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack(tag)
                    .commit()
            }

            Navigator.StackState.SetRootTab -> {
                // Every SetRootTab entry shares one name, so a second root tab pops the first one
                // and everything above it before being added.
                replaceWithTag(requireFragmentManager(), fragment, "ROOT_TAB_FRAGMENT")
            }
            is Navigator.StackState.AddToStackWithTag -> {
                replaceWithTag(requireFragmentManager(), fragment, stackState.tag)
            }
            is Navigator.StackState.ClearStackToTag -> {
                replaceClearingStack(requireFragmentManager(), fragment, stackState.tag)
            }
            Navigator.StackState.ClearStack -> {
                val manager = requireFragmentManager()
                // Every entry is popped before the new fragment is pushed.
                manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                manager.beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun install(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Pops the most recent entry named stateTag and all entries above it, then adds the fragment
     * under that same name. If no entry has that name, nothing is popped. The pop is immediate,
     * but the add commits later, and the pop's Boolean result is ignored.
     */
    private fun replaceWithTag(fragmentManager: FragmentManager, fragment: Fragment, stateTag: String?) =
        fragmentManager.popBackStackImmediate(stateTag, FragmentManager.POP_BACK_STACK_INCLUSIVE).run {
            fragmentManager
                .beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(stateTag)
                .commit()
        }

    /**
     * Pops the entries above the one named stateTag (with no tag, the top entry); the new entry is
     * untagged, so it cannot later be popped to by name.
     */
    private fun replaceClearingStack(fragmentManager: FragmentManager, fragment: Fragment, stateTag: String?) =
        fragmentManager.popBackStackImmediate(stateTag, 0).run {
            fragmentManager
                .beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
        }

    /**
     * Fails fast when navigate is called before install.
     */
    private fun requireFragmentManager(): FragmentManager =
        fragmentManager ?: throw IllegalArgumentException("FragmentManager was not installed")
}
