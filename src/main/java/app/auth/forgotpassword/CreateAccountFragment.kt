/*
 * Runs a sign-up form on an MVI base whose state is Unit, so everything visible changes through
 * effects. Clicks on the loading button become a register action carrying the trimmed form values.
 * These clicks merge with actions pushed into actionSubject by the menu, terms links and form
 * helpers, and the presenter consumes the result. The presenter's effects come back through
 * handleViewEvent, which toggles loading and the button, sets field errors, shows dialogs, opens
 * custom tabs or emits navigation events. onStart wires watchers and listeners once per view
 * instance, tracked by watchedView, and every Koin lookup goes through authKoin.
 */
package app.auth.forgotpassword

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import app.dialog.ButtonBin
import app.dialog.ButtonDialogFragment
import app.dialog.ResolutionProvider
import app.util.ext.getKoin as authKoin
import app.util.ext.hideKeyboard
import app.util.ext.launchCustomTab
import app.util.ext.setupToolbar
import app.util.ext.showErrorDialog
import auth.ui.CustomTabsConnection
import auth.ui.OnDismissListener
import auth.ui.TermsLinkSpanner
import auth.ui.UriCallback
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.core.arch.ActionBarActivity
import arch.mvi.MviFragment
import arch.mvi.ViewModelFactory
import com.dorsavia.lanleren.R
import com.solvafen.core.users.RegisterUser
import io.reactivex.Observable
import io.reactivex.rxkotlin.merge
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_create_account.*
import kotlinx.android.synthetic.main.loading_button_view.view.loading_button
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import user.profile.update.ApiError

class CreateAccountFragment : MviFragment<Unit, CreateAccountViewEffect>(), OnDismissListener, ButtonDialogFragment.ButtonListener, UriCallback, KoinComponent {

    /**
     * Returns sharedHost, the factory resolved from authKoin when this fragment is constructed, so
     * the presenter is built by that container's factory.
     */
    override val viewModelFactory: ViewModelFactory get() = sharedHost

    /**
     * Nothing to render, because all visible changes arrive through handleViewEvent.
     */
    override fun handleViewState(state: Unit) {}


    override val layoutId: Int = R.layout.fragment_create_account

    override val viewModelSource: KClass<CreateAccountPresenter> = CreateAccountPresenter::class

    /**
     * Reads synthetic view properties, so it needs the view to exist, and each read builds a new
     * merged Observable. Button clicks and subject emissions reach the presenter in the order they
     * happen.
     */
    override val actions: Observable<CreateAccountViewAction>
        get() = listOf(
            create_account_loading_button.loading_button.clicks()
                    .map { buildRegisterAction() },
            actionSubject
        )
            .merge()

    internal fun buildRegisterAction(): CreateAccountViewAction.TryCreateAccount {
        val user = RegisterUser()
        user.email = text_edit_email.text?.trim().toString()
        user.firstname = text_edit_first_name.text?.trim().toString()
        user.lastname = text_edit_last_name.text?.trim().toString()
        user.password = text_edit_password.text?.trim().toString()
        return CreateAccountViewAction.TryCreateAccount(user)
    }

    /** Sends the current form values so the presenter can validate them. */
    fun submitCreateAccount() {
        // The names are passed untrimmed, unlike email and password, so "  Ann " reaches the
        // presenter unchanged. A null name becomes "".
        val firstName = text_edit_first_name.text?.toString() ?: ""
        val lastName = text_edit_last_name.text?.toString() ?: ""
        val email = text_edit_email.text?.trim().toString()
        val password = text_edit_password.text?.trim().toString()
        // PublishSubject keeps no history, so this reaches the presenter only while actions is
        // subscribed.
        actionSubject.onNext(CreateAccountViewAction.CheckCreateAccountRequirements(firstName, lastName, email, password))
    }

    /**
     * Resolved lazily by inject through getKoin, at first use.
     */
    private val navigator: LandingNavigator by inject()

    private val config: CustomTabsConnection by inject()

    private val textFormatter: TermsLinkSpanner by inject()

    private val dialogFactory: ResolutionProvider by inject()

    /** The view whose fields have this screen's watchers; a start after a stop keeps the view and them. */
    private var watchedView: View? = null

    /**
     * Resolved eagerly at construction, before onAttach runs.
     */
    private val sharedHost: ViewModelFactory = authKoin().get()

    /**
     * Items sent while nothing is subscribed are dropped. Other classes in this module can also
     * push into it.
     */
    internal val actionSubject: PublishSubject<CreateAccountViewAction> = PublishSubject.create<CreateAccountViewAction>()

    /**
     * Overriding getKoin makes the inject delegates above resolve from authKoin rather than the
     * global context.
     */
    override fun getKoin(): Koin = authKoin()

    override fun onAttach(context: Context) {
        // Fails before attaching; onStart later casts activity to ActionBarActivity without
        // checking.
        if (context !is ActionBarActivity) throw IllegalStateException("Your activity must implement ActionBarActivity!")
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Called only because onViewCreated enables the options menu.
        inflater.inflate(R.menu.exit_auth, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false for any other item lets other handlers take it.
        return if (item.itemId == R.id.exit_item) {
            actionSubject.onNext(CreateAccountViewAction.ExitSignIn)
            true
        } else {
            false
        }

    }


    override fun onPause() {
        super.onPause()
        // Each pause clears the button's loading state; a later ShowLoading effect can set it
        // again.
        create_account_loading_button.setLoading(false)
    }


    override fun onStart() {
        super.onStart()
        setupToolbar(activity, R.string.create_account_title, false, null)

        (activity as ActionBarActivity).setLoading(true)

        // The button starts disabled on every start, and only an EnableCreateAccountButton effect
        // turns it on.
        create_account_loading_button.button.isEnabled = false

        // Identity check, so listeners are added once per view. With retainInstance, a recreated
        // view gets fresh watchers, while a stop and start on the same view skips this block and
        // avoids stacking them.
        if (watchedView !== view) {
            watchedView = view
            text_edit_first_name.apply {
                addTextChangedListener(FirstNameWatcher(this@CreateAccountFragment))
                requestFocus()
                // Queued on the field's message queue, so it runs after onStart returns.
                post(FocusEditTextTask(this, this@CreateAccountFragment))
            }
            text_edit_last_name.apply {
                addTextChangedListener(LastNameWatcher(this@CreateAccountFragment))
            }
            text_edit_email.apply {
                addTextChangedListener(CreateAccountEmailWatcher(this@CreateAccountFragment))
                // Wrap the listener that was set before so it keeps being called
                val previousFocusListener = onFocusChangeListener
                setOnFocusChangeListener(EmailFocusListener(previousFocusListener, this@CreateAccountFragment))
            }

            text_edit_password.apply {
                addTextChangedListener(CreateAccountPasswordWatcher(this@CreateAccountFragment))
                // Replaces any focus listener already on the password field, whereas the email
                // field wraps its previous one.
                setOnFocusChangeListener(ValidationFocusListener(this@CreateAccountFragment))
                setOnEditorActionListener(PasswordEditorActionListener(this@CreateAccountFragment))
            }
        }

        // Runs on every start, resetting the terms text and routing its link clicks to
        // onLinkClick.
        textFormatter.apply {
            setTermsText(terms_text, requireContext(), R.string.create_account_terms_placeholder)
            linkListener = this@CreateAccountFragment
        }

    }

    /**
     * Effect types not listed here throw NoWhenBranchMatchedException.
     */
    override fun handleViewEvent(event: CreateAccountViewEffect) {
        when (event) {
            CreateAccountViewEffect.ShowKeyboard -> {
                // Hides the keyboard first, then emits NavigateClose.
                activity?.hideKeyboard()
                navigator.emit(LoginNavigation.NavigateClose)
            }
            is CreateAccountViewEffect.ShowLoading -> {
                create_account_loading_button.setLoading(event.loading)
            }
            is CreateAccountViewEffect.CreateAccountSuccess -> {
                // Not handled on this screen
            }
            is CreateAccountViewEffect.CreateAccountFailure -> {
                // The first-name, last-name, email and conflict errors, plus the fallback branch,
                // clear the password. ForbiddenError keeps it.
                when (event.error) {
                    is ApiError.FirstNameError -> {
                        text_layout_first_name.apply {
                            error = getString(R.string.create_account_first_name_requirements)
                            isErrorEnabled = true
                        }
                        text_edit_password.setText("")
                    }
                    is ApiError.LastNameError -> {
                        text_layout_last_name.apply {
                            error = getString(R.string.create_account_last_name_requirements)
                            isErrorEnabled = true
                        }
                        text_edit_password.setText("")
                    }
                    is ApiError.EmailError -> {
                        text_layout_email.apply {
                            error = getString(R.string.create_account_email_requirements)
                            isErrorEnabled = true
                        }
                        text_edit_password.setText("")
                    }
                    is ApiError.ConflictError -> {
                        // Shown with tag "accountExistsDialog"; onPositiveClick matches that exact
                        // tag to open sign-in.
                        val title = getString(R.string.create_account_title_dialog)
                        val buttonBin = ButtonBin(R.string.create_account_sign_in_dialog)
                        val message = getString(R.string.create_account_message_dialog)
                        val dialog = ButtonDialogFragment().apply {
                            arguments = bundleOf(
                                "TITLE_KEY" to title,
                                "BUTTON_BIN_KEY" to buttonBin,
                                "MESSAGE_KEY" to message,
                                "STYLE_RES_ID" to null,
                                "LAYOUT_RES_ID" to null
                            )
                        }
                        // With this fragment as listener, button clicks come back through
                        // onPositiveClick and the other callbacks below.
                        dialog.listener = this
                        // Back or an outside touch cannot dismiss it.
                        dialog.isCancelable = false
                        dialog.show(parentFragmentManager, "accountExistsDialog")

                        text_edit_password.setText("")
                    }
                    is ApiError.ForbiddenError -> {
                        // Shows the password requirements and scrolls to them; the entered
                        // password stays.
                        showPasswordError()
                    }
                    else -> {
                        val title = getString(R.string.create_account_error_title)
                        val message = getString(R.string.create_account_error_message)
                        showErrorDialog(title, message)
                        text_edit_password.setText("")
                    }
                }
            }
            is CreateAccountViewEffect.LaunchURL -> {
                // Opens the URI in a custom tab bound to the injected connection's session.
                activity?.launchCustomTab(event.uri, config.session)
            }
            CreateAccountViewEffect.Dismissed -> {
                activity?.hideKeyboard()
                // Hides the keyboard, then emits NavigateHome.
                navigator.emit(LoginNavigation.NavigateHome)
            }
            is CreateAccountViewEffect.LoginError -> {
                openSignIn()
            }
            CreateAccountViewEffect.ClearFocus -> {
                // Shows the generic error title with the no-internet message.
                showErrorDialog(getString(R.string.create_account_error_title), getString(R.string.no_internet_message))
            }
            is CreateAccountViewEffect.PlayServicesResolvable -> {
                // The literal 777 is passed through unchanged; if the provider returns null,
                // nothing is shown.
                dialogFactory.createErrorDialog(requireActivity(), event.code, 777)?.show()
            }
            CreateAccountViewEffect.HideProgress -> {
                val title = getString(R.string.play_service_unavailable_title)
                // No listener is set on this dialog, so its clicks never reach onPositiveClick.
                val buttonBin = ButtonBin(R.string.ok, null)
                val message = getString(R.string.play_service_unavailable_message)
                val dialog = ButtonDialogFragment().apply {
                    arguments = bundleOf(
                        "TITLE_KEY" to title,
                        "BUTTON_BIN_KEY" to buttonBin,
                        "MESSAGE_KEY" to message,
                        "STYLE_RES_ID" to null,
                        "LAYOUT_RES_ID" to null
                    )
                }
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "playServicesUnsupportedDialog")
            }
            is CreateAccountViewEffect.EnableCreateAccountButton -> {
                // Also overrides the disabled state set in onStart.
                create_account_loading_button.button.isEnabled = event.enabled
            }
            CreateAccountViewEffect.NavigateBack -> {
                // The error appears only while the password field has focus.
                if (text_edit_password.hasFocus()) {
                    showPasswordError()
                }
            }
            CreateAccountViewEffect.ShowTerms -> {
                // Hides the password error but leaves its text set.
                text_layout_password.isErrorEnabled = false
            }
            CreateAccountViewEffect.ShowPrivacy -> {
                // Clears all four error states, then drops focus from the password field.
                text_layout_password.isErrorEnabled = false
                text_layout_first_name.isErrorEnabled = false
                text_layout_last_name.isErrorEnabled = false
                text_layout_email.isErrorEnabled = false
                text_edit_password.clearFocus()
            }
            else -> throw NoWhenBranchMatchedException()
        }

    }

    /**
     * Enables the error before setting its text. After 200 ms it scrolls toward y =
     * scroll_view.bottom, and ScrollView clamps that target to its scroll range.
     */
    private fun showPasswordError() {
        text_layout_password.apply {
            isErrorEnabled = true
            error = getString(R.string.create_account_password_requirements)
        }
        // Scroll down so the password requirements are visible
        scroll_view.postDelayed({ scroll_view.smoothScrollTo(0, scroll_view.bottom) }, 200)
    }


    /**
     * Replaces this screen with sign-in, prefilled with the trimmed email and the
     * PASSWORD_CLEAR_KEY flag set to true. Reached from LoginError, the conflict dialog's positive
     * button and onDismiss.
     */
    private fun openSignIn() {
        val email = text_edit_email.text?.trim().toString()
        val fragment = SignInFragment().apply {
            arguments = bundleOf("EMAIL_KEY" to email, "PASSWORD_CLEAR_KEY" to true)
        }
        navigator.emit(LoginNavigation.ReplaceFragment(fragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The instance survives configuration changes while its view is recreated, which is why
        // onStart compares watchedView with view.
        retainInstance = true
        setHasOptionsMenu(true)
    }

    /**
     * Only the conflict dialog's tag triggers an action; any other tag, or null, is ignored.
     */
    override fun onPositiveClick(fragmentTag: String?) {
        when (fragmentTag) {
            "accountExistsDialog" -> {
                openSignIn()
            }
        }
    }

    override fun onNegativeClick(fragmentTag: String?) {}

    override fun onNeutralClick(fragmentTag: String?) {}

    override fun onDismissed(fragmentTag: String?) {}

    /**
     * The OnDismissListener callback also leads to sign-in, like the conflict dialog's positive
     * button.
     */
    override fun onDismiss() {
        openSignIn()
    }

    override fun onLinkClick(uri: Uri) {
        // Sent to the presenter rather than opened here; handleViewEvent opens a URI only when a
        // LaunchURL effect comes back.
        actionSubject.onNext(CreateAccountViewAction.LaunchURL(uri))
    }


}
