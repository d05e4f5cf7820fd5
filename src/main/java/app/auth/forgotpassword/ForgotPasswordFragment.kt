/*
 * Runs a forgot-password screen. Each tap on the loading button inside the submit view becomes a
 * RequestForgotPassword action holding the email typed so far, merged with whatever is pushed onto
 * actionSubject to form the actions stream. Effects that come back through handleViewEvent show or
 * hide the email error text, toggle the button spinner, or open a confirmation dialog or an error
 * dialog. When the confirmation dialog reports dismissal through onDismiss, the fragment emits a
 * navigation result carrying a new SignInFragment prefilled with the trimmed email. Views are
 * looked up by id on every use, so each of these paths needs the fragment's view to exist.
 */
package app.auth.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import app.auth.forgotpassword.ForgotPasswordAction as ForgotPasswordViewAction
import app.auth.forgotpassword.ForgotPasswordFeature as ForgotPasswordViewModel
import app.auth.forgotpassword.SignInFragmentProvider as AuthFragmentFactoryImpl
import app.util.ext.setupToolbar
import app.util.ext.showErrorDialog
import app.util.ext.showKeyboard
import arch.mvi.MviFragment
import arch.mvi.ViewModelFactory
import auth.ui.OnDismissListener
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.auth.ui.LoadingButtonView
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.core.Koin
import org.koin.core.KoinComponent

class ForgotPasswordFragment : MviFragment<Unit, ForgotPasswordViewEffect>(), OnDismissListener,
    KoinComponent {

    /**
     * Resolved once, when the fragment is constructed, from the global Koin instance, and handed
     * out unchanged by viewModelFactory.
     */
    private var authManager = app.util.ext.getKoin().get<ViewModelFactory>()
    /**
     * Lazy with no synchronization, so the first access must happen on a single thread.
     */
    private val navigator by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LandingNavigator>() }
    private val fragmentFactory by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FragmentProvider>() }

    override val layoutId: Int = R.layout.fragment_forgot_password
    override val viewModelSource = ForgotPasswordViewModel::class
    /**
     * A PublishSubject, so a subscriber receives only the actions sent after it subscribes.
     */
    internal val actionSubject = PublishSubject.create<ForgotPasswordViewAction>()
    override val viewModelFactory get() = authManager
    override fun getKoin(): Koin = app.util.ext.getKoin()
    override val actions: Observable<ForgotPasswordViewAction> get() {
        // Every read of this property builds a new click stream from the current view, so it fails
        // if read before the view exists. Each click reads the email again through
        // buildSubmitAction.
        return Observable.merge(listOf(requireView().findViewById<LoadingButtonView>(R.id.submit_button_view).findViewById<Button>(R.id.loading_button).clicks().map { buildSubmitAction() }, actionSubject))
    }

    private var confirmationDialog: ForgotPasswordConfirmationFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clears the spinner so that pausing during a request does not leave the button stuck in
        // loading on return.
        requireView().findViewById<LoadingButtonView>(R.id.submit_button_view).setLoading(false)
    }

    override fun handleViewState(state: Unit) {
    }

    override fun onResume() {
        super.onResume()

        setupToolbar(activity, R.string.forgot_password_title, false, R.drawable.ic_back)

        // The submit button starts disabled on every resume.
        requireView().findViewById<LoadingButtonView>(R.id.submit_button_view).button.isEnabled = false

        requireView().findViewById<TextInputEditText>(R.id.text_edit_email).requestFocus()

        requireActivity().showKeyboard(requireView().findViewById<TextInputEditText>(R.id.text_edit_email))

        // Null when no arguments or no email were passed, in which case the field keeps its
        // current text.
        val email = arguments?.getString("EMAIL_KEY")

        requireView().findViewById<TextInputEditText>(R.id.text_edit_email).run {
            addTextChangedListener(ForgotPasswordEmailWatcher(this@ForgotPasswordFragment))
            setOnEditorActionListener(SubmitOnEditorActionListener(this@ForgotPasswordFragment))
        }

        if(email != null) {
            requireView().findViewById<TextInputEditText>(R.id.text_edit_email).run {
                setText(email)
                setSelection(email.length)
            }
        }
    }

    override fun handleViewEvent(event: ForgotPasswordViewEffect) {

        when(event) {
            is ForgotPasswordViewEffect.ValidEmail -> {
                // When valid is false the error text is shown; when it is true the text is GONE
                // and takes no layout space.
                requireView().findViewById<TextView>(R.id.email_error_text).visibility = if(!event.valid) View.VISIBLE else View.GONE
            }
            is ForgotPasswordViewEffect.ShowLoading -> {
                requireView().findViewById<LoadingButtonView>(R.id.submit_button_view).setLoading(event.loading)
            }
            is ForgotPasswordViewEffect.OnSuccess -> {

                // Fails fast if the injected factory is not the auth implementation
                fragmentFactory as AuthFragmentFactoryImpl

                val dialog = ForgotPasswordConfirmationFragment()
                confirmationDialog = dialog
                dialog.apply {
                    dismissListener = this@ForgotPasswordFragment
                    show(this@ForgotPasswordFragment.childFragmentManager, "forgotPasswordConfirmationDialog")
                }

            }
            // Reset shows the no-internet message, while Idle shows the general error message,
            // both under the same title.
            ForgotPasswordViewEffect.Reset -> {
                dialogHost = showErrorDialog(getString(R.string.forgot_password_error_title), getString(R.string.no_internet_message))
            }
            ForgotPasswordViewEffect.Idle -> {
                dialogHost = showErrorDialog(getString(R.string.forgot_password_error_title), getString(R.string.forgot_password_error_message_general))
            }
        }
    }

    override fun onDismiss() {

        // Closes the stored dialog before navigating; nothing happens if no dialog was created.
        confirmationDialog?.dismiss()

        // Sends sign-in the trimmed email along with a flag under PASSWORD_CLEAR_KEY.
        navigator.emit(LoginNavigation.FragmentResult(SignInFragment().apply {
            arguments = bundleOf(
                "EMAIL_KEY" to this@ForgotPasswordFragment.requireView().findViewById<TextInputEditText>(R.id.text_edit_email).text?.trim().toString(),
                "PASSWORD_CLEAR_KEY" to true
            )
        }, "SignInFragment"))
    }

    internal fun buildSubmitAction(): ForgotPasswordViewAction.RequestForgotPassword {
        val email = requireView().findViewById<TextInputEditText>(R.id.text_edit_email).text?.trim().toString()

        return ForgotPasswordViewAction.RequestForgotPassword(email)
    }
}
