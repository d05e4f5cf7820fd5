/*
 * Hosts the sign-in, account-creation and forgot-password screens in one child container and turns
 * each SignInViewEvent from the LandingPresenter view model into child fragment transactions. It
 * holds no view state. Back presses reach the view model as OnBackPressed actions, but only while
 * the child back stack has entries.
 */
package app.auth.forgotpassword

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.auth.forgotpassword.SignInBackEvent.OnBackPressed
import app.auth.forgotpassword.SignInViewEvent.Back
import app.auth.forgotpassword.SignInViewEvent.Cancel
import app.auth.forgotpassword.SignInViewEvent.Dismiss
import app.auth.forgotpassword.SignInViewEvent.Done
import app.auth.forgotpassword.SignInViewEvent.Finish
import app.auth.forgotpassword.SignInViewEvent.ForgotPassword
import app.auth.forgotpassword.SignInViewEvent.Replace
import app.auth.forgotpassword.SignInViewEvent.Result
import app.dialog.TabBarHost
import app.util.ext.getKoin as appKoin
import arch.mvi.MviFragment
import arch.mvi.Readiness
import arch.mvi.ViewModelFactory
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Objects
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

class LandingFlowFragment : MviFragment<Unit, SignInViewEvent>(), Readiness, KoinComponent {
    override val viewModelFactory: ViewModelFactory = getKoin().get()

    private val router: SignInFragmentProvider by inject()
    private val dialogProvider: OnboardingDialogProvider by inject()

    override val layoutId = R.layout.fragment_container_view
    /**
     * Back-press actions are pushed here, and the actions property exposes it through hide() so
     * consumers cannot push into it.
     */
    private val viewActions = PublishSubject.create<SignInBackEvent>()
    override val viewModelSource = LandingPresenter::class
    override val actions: Observable<SignInBackEvent> get() = viewActions.hide()

    override fun getKoin(): Koin = appKoin()

    override fun onStart() {
        (activity as? TabBarHost)?.setTabBarVisibility(8)
        super.onStart()
    }

    override fun handleViewState(state: Unit) {}

    override fun handleViewEvent(event: SignInViewEvent) {
        when (event) {
            Done -> childFragmentManager.popBackStack()

            is Result -> {
                // An inclusive pop removes the entry named by the tag and every entry above it.
                // With the stack [SignInFragment, A, B] and the tag SignInFragment, all three are
                // removed before the result screen is added. If no entry has that name, nothing is
                // popped.
                childFragmentManager.popBackStackImmediate(event.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                showFragment(event.frag)
            }

            is Replace -> {
                // Pops only the top entry, synchronously, so the new screen takes its place rather
                // than stacking above it.
                childFragmentManager.popBackStackImmediate()
                showFragment(event.frag)
            }

            Cancel -> {
                Objects.requireNonNull(router)
                showFragment(CreateAccountFragment())
            }
            Dismiss -> isReady()
            Back -> dialogProvider.createDialog().show(childFragmentManager, "onboarding")
            Finish -> {
                Objects.requireNonNull(router)
                // The tag lets a later Result event pop back to and past this entry by name.
                showFragment(SignInFragment(), tag = "SignInFragment")
            }
            is ForgotPassword -> {
                Objects.requireNonNull(router)
                showFragment(ForgotPasswordFragment().apply { arguments = bundleOf("EMAIL_KEY" to event.email) })
            }
        }
    }

    /**
     * Returns true when it consumes a back press. With two child entries it emits
     * OnBackPressed(2); with none it emits nothing and returns false.
     */
    override fun isReady(): Boolean {
        return if (childFragmentManager.backStackEntryCount >= 1) {
            viewActions.onNext(OnBackPressed(childFragmentManager.backStackEntryCount))
            true
        } else false
    }

    /**
     * Each screen replaces the container's content and records a back-stack entry named by the
     * tag, or an unnamed entry when the tag is null. The let discards the commit id.
     */
    private fun showFragment(fragment: Fragment, tag: String? = null) =
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(tag)
            .commit().let { }
}
