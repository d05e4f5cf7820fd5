/*
 * Screen that collects an email for a registration, turns user input into actions for its view
 * model and renders the states and events that come back. onAttach reads the arguments once and
 * fixes the mode: new registration, claim update, or a submit for a bike, plain or ghost.
 * viewActions merges text changes, save clicks, skip clicks and skip confirmations into one
 * stream. handleViewState and handleViewEvent hand their UI work to Runnables run on the UI
 * thread. The mode flags set in onAttach drive the title, labels, skip visibility and which action
 * the save button sends.
 */
package app.emailinput

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.addbike.BikeParcelable
import app.arch.RxFragment
import app.dialogs.BikeMapper
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import app.timeout.TimeoutDialog
import app.account.hideKeyboard
import app.util.ext.showErrorDialog
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.views.EditTextWithError
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class EmailInputFragment : RxFragment<EmailInputViewState, EmailInputAction, EmailInputEvent>() {

    @Inject
    internal lateinit var spinnerController: LoadingBarHost
    @Inject
    internal lateinit var fragmentSwapper: Navigator
    @Inject
    lateinit var fragmentFactory: NavFragmentFactory
    @Inject
    lateinit var converterHelper: BikeMapper

    /**
     * Null when no claim id was passed; together with bike it decides isNewRegistration and
     * whether skip is offered.
     */
    private var registrationClaimId: String? = null
    internal var bike: BikeParcelable? = null
    private var isGhostBike = false
    private var isNewRegistration = false
    /**
     * Stays empty when the argument is absent, so onStart then writes an empty string into the
     * empty field.
     */
    private var prePopulatedEmail: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments every flag keeps its default: bike and claim id stay null,
        // isNewRegistration stays false, so save sends Update with a null claim id and skip is
        // shown.
        arguments?.let { arguments ->
            prePopulatedEmail = arguments.getString("prePopulatedEmail", "")
            registrationClaimId = arguments.getString("registrationClaimId")
            bike = arguments.getParcelable<BikeParcelable>("bikeParcelable")
            isGhostBike = arguments.getBoolean("ghostBikeBoolean")

            bike?.let {
                converterHelper.toBikeModel(it)
            }

            // Example: no bikeParcelable and no registrationClaimId gives true; either one present
            // gives false.
            isNewRegistration = bike == null && registrationClaimId == null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val layoutId = R.layout.email_input_fragment
    override val viewModelClass = EmailInputViewModel::class

    override fun handleViewState(viewState: EmailInputViewState) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise; with no activity the state is dropped.
        activity?.runOnUiThread(ButtonStateRunnable(this, viewState))
    }

    override fun onStart() {
        super.onStart()

        updateButtonLabels()
        updateSkipVisibility()

        val emailInput = requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit)

        // The field is filled only when empty, so text the user typed is kept when onStart runs
        // again.
        if (emailInput.findViewById<EditText>(R.id.textEntry).text.isEmpty()) {
            emailInput.setText(prePopulatedEmail)
        }
        if (isNewRegistration) {
            activity?.setTitle(getString(R.string.registrationsAddAngiButtonTitle))
        } else {
            activity?.setTitle(getString(R.string.lanleren_title_email_input))
        }
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.ic_back)
                setDisplayHomeAsUpEnabled(true)
                show()
            }
        }
        navTabActivity.setTabBarVisibility(0)
    }

    override fun handleViewEvent(viewEvent: EmailInputEvent) {
        // The keyboard is hidden before every event, including those that only show a dialog.
        activity?.hideKeyboard()
        when (viewEvent) {
            EmailInputEvent.ShowGenericError -> {
                val title = getString(R.string.network_error_dialog_title)
                val message = getString(R.string.bike_already_claimed_error)
                dialogFragment = TimeoutDialog().apply {
                    arguments = Bundle().apply {
                        putString("TITLE_KEY", title)
                        putString("MESSAGE_KEY", message)
                    }
                }
                dialogFragment?.show(parentFragmentManager, "bikeAlreadyClaimedError")
            }

            is EmailInputEvent.RegistrationSuccess -> {
                activity?.runOnUiThread(FragmentNavigationRunnable(this, viewEvent))
            }

            is EmailInputEvent.ShowNetworkError -> {
                val title = getString(R.string.registration_email_not_sent_title)
                val message = getString(R.string.registration_email_not_sent_message)
                showErrorDialog(title, message)
            }

            is EmailInputEvent.ShowSkipConfirmation -> {
                // Uses the same rule as the skip button, so a confirmation event during a claim
                // update or a new registration shows nothing.
                if (shouldShowSkip()) {
                    val title = getString(R.string.skip_email_input_confirmation_title)
                    val message = getString(R.string.skip_email_input_confirmation_message)

                    val dialog = AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.skip), SkipConfirmListener(this@EmailInputFragment))
                        .setNegativeButton(getString(R.string.cancel), DismissDialogListener.instance)
                        .create()
                    // Touching outside does not close it, so the user must pick skip or cancel.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }
            is EmailInputEvent.NavigateToAngiResults -> {
                activity?.runOnUiThread(EmailConfirmRunnable(this))
            }
        }
    }

    override fun viewActions(): Observable<EmailInputAction> {
        val textActionsStream = requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit).textChanges().map(TextChangeMapper.instance)
        val doneActionsStream = requireView().findViewById<Button>(R.id.save_and_finish_button).clicks().map {
            // Branch order matters: a new registration wins first; otherwise a null bike sends
            // Update with the claim id, which may be null; only after that is bike non-null, so
            // the !! below cannot throw. Example: bike present and isGhostBike true gives
            // SubmitGhostBike.
            when {
                isNewRegistration -> EmailInputAction.ShowAngiResults
                bike == null -> EmailInputAction.Update(
                    requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit).entryText.toString(),
                    registrationClaimId
                )
                isGhostBike -> EmailInputAction.SubmitGhostBike(
                    requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit).entryText.toString(),
                    bike!!
                )
                else -> EmailInputAction.Submit(
                    requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit).entryText.toString(),
                    bike!!
                )
            }
        }

        val skipActionsStream = requireView().findViewById<TextView>(R.id.skip_button).clicks().map(SkipClickMapper.instance)
        // Each confirmation from the skip dialog becomes a Submit carrying the email and bike held
        // in the confirmation.
        val confirmActionStream = skipConfirmActions.map {
            when (it) {
                is ConfirmSkipAction.ConfirmSkipEmailClicked -> EmailInputAction.Submit(it.email, it.bikeParcelable)
            }
        }

        // Every source is looked up through requireView, so this must be called only once the view
        // exists.
        return Observable.merge(listOf<Observable<out EmailInputAction>>(textActionsStream, doneActionsStream, skipActionsStream, discardClicks, confirmActionStream))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(false)
    }

    private val discardClicks = PublishSubject.create<EmailInputAction>()

    /**
     * Turns each text change into an EmailInputChange carrying the whole current text.
     */
    private class TextChangeMapper : Function<CharSequence, EmailInputAction> {
        override fun apply(text: CharSequence): EmailInputAction = EmailInputAction.EmailInputChange(text.toString())

        companion object {
            val instance = TextChangeMapper()
        }
    }

    /**
     * Every skip click maps to the same SkipClicked action.
     */
    private class SkipClickMapper : Function<Unit, EmailInputAction> {
        override fun apply(unit: Unit): EmailInputAction {
            return EmailInputAction.SkipClicked
        }

        companion object {
            val instance = SkipClickMapper()
        }
    }

    /**
     * Internal so other classes in the module can emit confirmations; viewActions reads them only
     * through the hidden observable below.
     */
    internal val skipConfirmSubject = PublishSubject.create<ConfirmSkipAction>()
    private val skipConfirmActions: Observable<ConfirmSkipAction> = skipConfirmSubject.hide()
    private val navTabActivity: NavTabActivity by lazy { activity as NavTabActivity }

    /**
     * A new registration labels the button as a next step with the device identifier description;
     * every other mode shows save-and-finish with the registrant email text.
     */
    fun updateButtonLabels() {
        if (isNewRegistration) {
            requireView().findViewById<Button>(R.id.save_and_finish_button)
                .text = getString(R.string.nextUppercased)
            requireView().findViewById<TextView>(R.id.enter_email_description).text = getString(
                R.string.angiDeviceIdentifierDescription
            )
        } else {
            requireView().findViewById<Button>(R.id.save_and_finish_button)
                .text = getString(R.string.saveAndFinishUppercased)
            requireView().findViewById<TextView>(R.id.enter_email_description).text = getString(
                R.string.lanleren_registrant_email_text
            )
        }
    }

    fun updateSkipVisibility() {
        // The lookup is null-safe, so this does nothing when there is no view or no skip button.
        if (view?.findViewById<TextView>(R.id.skip_button) != null) {
            if (shouldShowSkip()) {
                requireView().findViewById<TextView>(R.id.skip_button).visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the skip button's space in the layout.
                requireView().findViewById<TextView>(R.id.skip_button).visibility = View.INVISIBLE
            }
        }
    }

    fun shouldShowSkip(): Boolean {
        // Example: a null or empty claim id with isNewRegistration false gives true; any non-empty
        // claim id, or a new registration, gives false.
        return registrationClaimId.isNullOrEmpty() && !isNewRegistration
    }

    companion object
}
