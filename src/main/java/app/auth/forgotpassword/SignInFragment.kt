/*
 * Runs the sign-in screen as an MVI fragment: sign-in clicks, the forgot-password link, menu taps
 * and terms-link taps become LoginAction values merged into one stream, while renders arrive in
 * handleViewState and one-shot LoginEvent values in handleViewEvent. Each onStart rebuilds the
 * field setup, prefill, terms text and button state, guarding against stacking text watchers on a
 * view it already set up. Events either show error dialogs, send navigation through the navigator,
 * or open URLs in a custom tab. The support dialog's neutral button opens a support page carrying
 * the typed email.
 */
package app.auth.forgotpassword

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import app.account.mergeObservables
import app.dialog.ButtonBin
import app.dialog.ButtonDialogFragment
import app.dialog.ResolutionProvider
import app.util.ext.getKoin as appKoin
import app.util.ext.hideKeyboard
import app.util.ext.isEmail
import app.util.ext.launchCustomTab
import app.util.ext.setupToolbar
import app.util.ext.showErrorDialog
import auth.ui.CustomTabsConnection
import auth.ui.TermsLinkSpanner
import auth.ui.UriCallback
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.core.arch.ActionBarActivity
import arch.mvi.MviFragment
import arch.mvi.ViewModelFactory
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import kotlin.reflect.KClass
import kotlinx.android.synthetic.main.fragment_sign_in.*
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import user.profile.update.AuthError

class SignInFragment : MviFragment<SignInViewState, LoginEvent>(), UriCallback, ButtonDialogFragment.ButtonListener, KoinComponent {

    /**
     * Points KoinComponent lookups, including the inject delegates below, at the container from
     * the app's getKoin extension.
     */
    override fun getKoin(): Koin = appKoin()

    /**
     * Resolved eagerly when the fragment is constructed, unlike the inject delegates, which
     * resolve on first access.
     */
    private val factory: ViewModelFactory = appKoin().get()
    private val navigator by inject<LandingNavigator>()

    private val customTabs by inject<CustomTabsConnection>()
    private val termsLinkSpanner: TermsLinkSpanner by inject<TermsLinkSpanner>()
    private val resolutionProvider: ResolutionProvider by inject<ResolutionProvider>()

    /** The view whose fields have this screen's watchers; a start after a stop keeps the view and them. */
    private var watchedView: View? = null

    override val viewModelSource: KClass<SignInViewModel> = SignInViewModel::class
    override val viewModelFactory get() = factory

    override val layoutId: Int = R.layout.fragment_sign_in

    /**
     * Carries actions that do not come from view clicks, such as menu, link and editor actions,
     * into the merged stream; internal so helper listeners in the module can emit into it.
     */
    internal val actionSubject: PublishSubject<LoginAction> = PublishSubject.create()

    /**
     * Maps any click to LoginAction.Dismiss; the when has only an else branch, so the clicked
     * value is ignored.
     */
    private object ActionMapper : Function<Any, LoginAction> {
        override fun apply(any: Any): LoginAction =
                when (any) {
                    else -> LoginAction.Dismiss
                }
    }

    /**
     * Each read builds new click observables from the current view's widgets, so it must only be
     * read once the layout is inflated; TrySignIn takes the field text at click time, not at
     * subscription.
     */
    override val actions: Observable<LoginAction> get() {
        /**
         * SignIn Button action. TrySignIn.
         */
        val signInAction = sign_in_button_view.findViewById<Button>(R.id.loading_button).clicks()
                .map { buildTrySignIn() }

        /**
         * ForgotPassword Button action, mapped by ActionMapper.
         */
        val forgotPasswordAction = text_forgot_password.clicks()
                .map(ActionMapper)

        return mergeObservables(listOf(
                signInAction,
                forgotPasswordAction,
                actionSubject
        ))
    }

    override fun onAttach(context: Context) {
        // Fails with IllegalStateException before attaching, because onStart later casts the
        // activity to ActionBarActivity.
        check(context is ActionBarActivity) { "Your activity must implement ActionBarActivity!" }
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only runs because onViewCreated calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.exit_auth, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Retry action performed here if exit_item selected from menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.exit_item -> {
                actionSubject.onNext(LoginAction.Retry)
                return true
            }
        }
        // Unhandled items return false so other handlers can process them.
        return false
    }

    override fun handleViewState(state: SignInViewState) {
        // A false flag leaves any earlier error in place, since this method only ever sets the
        // error.
        if (state.passwordErrorVisibility) {
            text_layout_password.apply {
                isErrorEnabled = true
                error = getString(R.string.sign_in_error_message)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        setupToolbar(activity, R.string.sign_in_title, false, null)

        (activity as ActionBarActivity).setLoading(true)

        // Starts disabled; updateSignInEnabled at the end of onStart sets the real state from the
        // fields' text.
        sign_in_button_view.button.isEnabled = false

        val passedEmail = arguments?.getString("EMAIL_KEY")

        // The setter replaces the previous focus listener, so repeated starts need no guard here.
        text_edit_email.onFocusChangeListener = SignInEmailFocusListener(this)
        // addTextChangedListener adds rather than replaces; after a stop and start on the same
        // view the watcher already exists and is skipped, while a newly created view gets a fresh
        // one.
        if (watchedView !== view) text_edit_email.addTextChangedListener(SignInEmailWatcher(this))

        if (!passedEmail.isNullOrEmpty()) {
            // The email watcher is already attached, so the prefilled text passes through it too.
            text_edit_email.setText(passedEmail)
        } else {
            text_edit_email.requestFocus()
            // Posting defers showing the keyboard until the focus request has been handled on the
            // UI thread.
            text_edit_email.post(ShowEmailKeyboardTask(this))
        }

        // Comparing with true treats absent arguments and a missing key as no clear.
        if (arguments?.getBoolean("PASSWORD_CLEAR_KEY") == true) {
            text_edit_password.let {
                it.text?.clear()
                it.requestFocus()
                it.post(ShowPasswordKeyboardTask(this))
            }
        }

        // Attached after the optional clear, so clearing the password does not fire
        // SignInPasswordWatcher.
        text_edit_password.let {
            if (watchedView !== view) it.addTextChangedListener(SignInPasswordWatcher(this))
            // Replaced on every start, so it needs no watchedView guard.
            it.setOnEditorActionListener(SignInEditorActionListener(this))
        }

        terms_text.let {
            termsLinkSpanner.setTermsText(it, requireContext(), R.string.sign_in_terms_placeholder)
        }

        // Routes taps on the terms links to onLinkClick.
        termsLinkSpanner.linkListener = this

        updateSignInEnabled()
        // Recorded last, so later starts on this same view skip adding the watchers again.
        watchedView = view
    }

    override fun handleViewEvent(event: LoginEvent) {
        when (event) {

            LoginEvent.ShowLoading -> sign_in_button_view.setLoading(true)

            LoginEvent.HideLoading -> sign_in_button_view.setLoading(false)

            LoginEvent.ResetState -> {
                // Hides the keyboard before closing, so it does not stay open over the next
                // screen.
                activity?.let { activity -> activity.hideKeyboard() }
                navigator.emit(LoginNavigation.NavigateClose)
            }

            is LoginEvent.LoginFailure -> {
                when (event.error) {

                    /**
                     * AuthError.EmailUnverifiedError
                     */
                    is AuthError.EmailUnverifiedError -> {

                        val title = getString(R.string.sign_in_error_unverified)
                        // The body is formatted with the unverified email carried by the error.
                        val message = resources.getString(R.string.sign_in_error_unverified_body, event.error.email)

                        dialogHost = showErrorDialog(
                                title = title,
                                message = message
                        )
                    }

                    /**
                     * AuthError.AccessDeniedError
                     */
                    AuthError.AccessDeniedError -> {

                        val title = getString(R.string.sign_in_error_account_inactive)
                        val message = getString(R.string.sign_in_error_account_inactive_body)

                        dialogHost = showErrorDialog(
                                title = title,
                                message = message
                        )
                    }

                    /**
                     * AuthError.DefaultAuthError
                     */
                    is AuthError.DefaultAuthError -> {

                        val title = getString(R.string.sign_in_error)
                        val message = getString(R.string.sign_in_error_body)

                        dialogHost = showErrorDialog(
                                title = title,
                                message = message
                        )
                    }

                    // AccountLockedError is shown through the state (password error).
                    AuthError.AccountLockedError -> {}
                }
            }

            /**
             * LoginEvent.CancelDialog
             */
            LoginEvent.CancelDialog -> {
                val title = getString(R.string.server_error_title)
                // The contact-support choice reaches onNeutralClick, which matches on the
                // MissingTokenDialog tag used when showing.
                val buttonBin = ButtonBin(R.string.ok, null, R.string.common_contact_support)
                val message = getString(R.string.server_error_message)
                val dialog = ButtonDialogFragment()
                dialog.arguments = bundleOf(
                        "TITLE_KEY" to title,
                        "BUTTON_BIN_KEY" to buttonBin,
                        "MESSAGE_KEY" to message,
                        "STYLE_RES_ID" to null,
                        "LAYOUT_RES_ID" to null
                )
                // Sends this dialog's button clicks back to the ButtonListener methods below.
                dialog.listener = this
                dialogHost = dialog
                dialog.show(parentFragmentManager, "MissingTokenDialog")
            }

            /**
             * LoginEvent.Complete -> showErrorDialog
             */
            LoginEvent.Complete -> {
                // Despite its name, the Complete event shows the no-internet error.
                dialogHost = showErrorDialog(
                        getString(R.string.sign_in_error),
                        getString(R.string.no_internet_message)
                )
            }

            /**
             * DismissDialog -> showErrorDialog
             */
            LoginEvent.DismissDialog -> {
                dialogHost = showErrorDialog(
                        getString(R.string.sign_in_error),
                        getString(R.string.sign_in_error_body)
                )
            }

            /**
             * ClearError
             */
            LoginEvent.ClearError -> {
                activity?.let { activity -> activity.hideKeyboard() }
                // Hides the keyboard, then moves to the home screen.
                navigator.emit(LoginNavigation.NavigateHome)
            }

            /**
             * ShowSignUp
             */
            LoginEvent.ShowSignUp -> {
                // The typed email, possibly empty, is passed on to prefill the forgot-password
                // screen.
                val email = text_edit_email.text?.toString()
                navigator.emit(LoginNavigation.ForgotPassword(email))
            }

            /**
             * LaunchUrlEvent
             */
            is LoginEvent.LaunchUrlEvent -> {
                // Skipped when the fragment has no activity; otherwise opens the URI using the
                // shared custom tab session.
                activity?.let { activity -> activity.launchCustomTab(event.uri, customTabs.session) }
            }

            /**
             * PlayServicesResolvable
             */
            is LoginEvent.PlayServicesResolvable -> {
                val errorDialog = resolutionProvider
                        .createErrorDialog(requireActivity(), event.code, 777)
                // createErrorDialog may return null, in which case nothing is shown.
                errorDialog?.show()
            }

            /**
             * ClearState
             */
            LoginEvent.ClearState -> {
                // Not stored in dialogHost and has no listener; with isCancelable false, back
                // presses and outside taps do not dismiss it.
                val title = getString(R.string.play_service_unavailable_title)
                val buttonBin = ButtonBin(R.string.ok, null)
                val message = getString(R.string.play_service_unavailable_message)
                val dialog = ButtonDialogFragment()
                dialog.arguments = bundleOf(
                        "TITLE_KEY" to title,
                        "BUTTON_BIN_KEY" to buttonBin,
                        "MESSAGE_KEY" to message,
                        "STYLE_RES_ID" to null,
                        "LAYOUT_RES_ID" to null
                )
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "playServicesUnsupportedDialog")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Enables the options menu so onCreateOptionsMenu inflates the exit item.
        setHasOptionsMenu(true)
    }

    override fun onNeutralClick(tag: String?) {
        when (tag) {
            "MissingTokenDialog" -> {
                // A null email becomes an empty string before being formatted into the support
                // URL.
                val email = text_edit_email.text?.toString() ?: ""
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.support_url, email)))
                startActivity(intent)
            }
        }
    }

    /**
     * The remaining dialog callbacks do nothing on this screen.
     */
    override fun onPositiveClick(tag: String?) {
    }

    override fun onNegativeClick(tag: String?) {
    }

    override fun onDismissed(tag: String?) {
    }

    override fun onLinkClick(uri: Uri) {
        // Terms links go through the action stream instead of opening directly.
        actionSubject.onNext(LoginAction.LaunchUrl(uri))
    }

    fun updateSignInEnabled() {
        val nameText = text_edit_email.text?.trim().toString()
        val passwordText = text_edit_password.text?.trim().toString()
        sign_in_button_view.button.isEnabled = nameText.isEmail() && passwordText.isNotBlank()
    }

    internal fun buildTrySignIn(): LoginAction.TrySignIn {

        // Sends the raw, untrimmed text, unlike the enabled check; a null text becomes an empty
        // string.
        val email = text_edit_email.text?.toString() ?: ""
        val password = text_edit_password.text?.toString() ?: ""
        return LoginAction.TrySignIn(email, password)
    }
}
