/*
 * Screen where the user types or confirms a bike serial number and submits it. viewActions merges
 * text edits, submit clicks, return-to-scan clicks, discard clicks and dialog results into one
 * stream for SerialNumberActionProcessor. The view model answers through handleViewState, which
 * toggles the submit button and loading bar, and handleViewEvent, which hides the keyboard and
 * then shows dialogs or navigates. Dialog confirm buttons push SkipEmailEvent into actionSubject,
 * and that loops back through viewActions as ConfirmValidationClick. The lateinit collaborators
 * must be assigned, and the view must exist, before states, events or viewActions are handled.
 */
package app.addbike

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.hideKeyboard
import app.account.merge
import app.arch.RxFragment
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import app.timeout.TimeoutDialog
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.core.arch.ActionBarActivity
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.views.EditTextWithError
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import unnamed.DismissClickListener
import unnamed.FragmentClickListener

class SerialNumberValidationFragment : RxFragment<BikeSerialNumberValidationViewState, BikeSerialNumberValidationViewAction, ValidationViewEvent>() {
    /**
     * Used unguarded by handleViewState, so it must be assigned before the first state arrives or
     * lateinit access throws.
     */
    lateinit var spinnerController: LoadingBarHost

    /**
     * Used only for the NavigateToBikeResults event, together with fragmentFactory.
     */
    lateinit var fragmentSwapper: Navigator
    lateinit var fragmentFactory: NavFragmentFactory

    override val layoutId = R.layout.bike_serial_number_validation_view
    private val viewModelKClass = SerialNumberActionProcessor::class

    /**
     * Merged into viewActions, so discard clicks reach the view model on the same stream as view
     * clicks.
     */
    private val discardClicks = PublishSubject.create<BikeSerialNumberValidationViewAction.DiscardClicked>()
    /**
     * Both dialogs' positive buttons (FragmentClickListener) push into this. It is exposed
     * read-only as actions, which viewActions maps back into view actions.
     */
    @JvmField val actionSubject = PublishSubject.create<SkipEmailEvent>()
    val actions = actionSubject.hide()

    /**
     * The cast runs on first access, in onResume; it throws ClassCastException if the host is not
     * a NavTabActivity.
     */
    private val navTabActivity  by lazy { activity as NavTabActivity }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The loading bar follows isLoading on every state.
     */
    override fun handleViewState(state: BikeSerialNumberValidationViewState) {
        // view!! throws if a state is delivered while the fragment has no view.
        view!!.findViewById<Button>(R.id.enter_serial_number_enter_button).isEnabled = state.isSubmitEnabled
        if (state.isLoading){
            spinnerController.showLoadingBar("")
        } else {
            spinnerController.hideLoadingBar()
        }
    }

    override fun onResume() {
        super.onResume()
        // EditTextWithError wraps an inner EditText with id textEntry; emptiness is checked on
        // that inner field.
        val editText = view!!.findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text).findViewById<EditText>(
            R.id.textEntry
        )

        // Prefills only an empty field, so text typed before leaving the screen is kept when it
        // resumes.
        if (editText.text.isEmpty()){
            view!!.findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text).setText(
                getString(R.string.lanleren_wsbc)
            )
        }

        activity?.title = getString(R.string.lanleren_title_validate_serial_number)
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.show()
        navTabActivity.setTabBarVisibility(0)

    }

    override fun handleViewEvent(event: ValidationViewEvent) {
        // Runs for every event, including Dismissed, which has no branch and falls into the empty
        // else.
        activity?.hideKeyboard()

        // Every branch yields Unit, so the early returns in the navigation branches end the method
        // just as falling out of the when would.
        return when (event) {
            is ValidationViewEvent.ShowNetworkError -> {
                val title = getString(R.string.network_error_dialog_title)
                val message = getString(R.string.bike_already_claimed_error)
                val dialog = TimeoutDialog()
                // The title and message travel under plain string keys, so the keys here and in
                // TimeoutDialog must stay identical.
                val bundle = Bundle().apply {
                    putString("TITLE_KEY", title)
                    putString("MESSAGE_KEY", message)
                }
                dialog.arguments = bundle
                dialogFragment = dialog
                dialog.show(parentFragmentManager, "bikeAlreadyClaimedError")
            }
            is ValidationViewEvent.NavigateToBikeResults -> {
                // AddToStack keeps this screen on the back stack, so back returns from the bike
                // list to here.
                fragmentSwapper.navigate(
                    fragmentFactory.createBikeListFragment(
                        event.data
                    ), Navigator.StackState.AddToStack, null
                )
                return
            }
            is ValidationViewEvent.NavigateBack -> {
                activity?.onBackPressed()
                return
            }
            is ValidationViewEvent.ShowUserVerifyDialog -> {
                val title = getString(R.string.lanleren_verify_sn_title)
                val line1 = getString(R.string.lanleren_verify_sn_msg_line1)
                val line2 = getString(R.string.lanleren_verify_sn_msg_line2)
                // For a serial "ABC123" this builds "<line1> ABC123.\n<line2>", putting the
                // entered serial inside the first sentence.
                val message = "$line1 ${event.serialNumberEntered}" + ".\n" + line2
                // The confirm button hands the event to FragmentClickListener with code 0, the
                // route into actionSubject; cancel only dismisses.
                val dialog = AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(
                        getString(R.string.lanleren_confirm), FragmentClickListener(0, this, event)
                    )
                    .setNegativeButton(getString(R.string.cancel), DismissClickListener.dismissInstance)
                    .create()
                // Tapping outside does not close the dialog, so the user must choose a button.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            is ValidationViewEvent.ShowUnfamiliarSerialDialog -> {
                val title = getString(R.string.lanleren_unfamiliar_sn_title)
                val message = getString(R.string.lanleren_unfamiliar_sn_message)


                // Same pattern as the verify dialog, but with code 1 and the alternate dismiss
                // listener.
                val dialog = AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(
                        getString(R.string.lanleren_unfamiliar_sn_scan_btn), FragmentClickListener(1, this, event)
                    )
                    .setNegativeButton(getString(R.string.cancel), DismissClickListener.dismissAltInstance)
                    .create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            else -> {
            }
        }
    }

    /**
     * Clears the host's loading state once the view exists; the cast throws if the host is not an
     * ActionBarActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as ActionBarActivity).setLoading(false)
    }

    /**
     * toString copies the current text, so each action holds a fixed String rather than the live
     * editable buffer.
     */
    object SerialTextMapper : Function<CharSequence, BikeSerialNumberValidationViewAction> {
        override fun apply(t: CharSequence) = BikeSerialNumberValidationViewAction.SerialNumberChange(t.toString())
    }

    override fun viewActions(): Observable<BikeSerialNumberValidationViewAction> {
        // Each text edit becomes a SerialNumberChange.
        val serialNumberChanges = view!!.findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text)
            .textChanges()
            .map((SerialTextMapper))



        // Reads entryText when the click happens, so Submit carries the field's current contents
        // rather than the last text-change value.
        val submitClicksFunction = Function<Unit, BikeSerialNumberValidationViewAction> {
            BikeSerialNumberValidationViewAction.Submit(
                view!!.findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text).entryText.toString()
            )
        }


        val submitClicks = RxView.clicks(view!!.findViewById<Button>(R.id.enter_serial_number_enter_button))
            .map(AnyToUnit)
            .map(submitClicksFunction)

        // Clicks on the return-to-scan label become the ReturnToScan singleton.
        val scanClicks = RxView.clicks(view!!.findViewById<TextView>(R.id.return_to_scan_textView))
            .map(AnyToUnit)
            .map(ReturnToScanMapper)

        // SkipEmailDismissed maps to Ignored so the when is exhaustive over SkipEmailEvent.
        val actionMapper = Function<SkipEmailEvent, BikeSerialNumberValidationViewAction> {
            when (it) {
                is SkipEmailEvent.ConfirmSkipEmailClicked ->
                    BikeSerialNumberValidationViewAction.ConfirmValidationClick(it.serialNumberEntered)
                is SkipEmailEvent.SkipEmailDismissed -> BikeSerialNumberValidationViewAction.Ignored
            }
        }

        // Dialog results arrive here only after a confirm button pushes into actionSubject.
        val dialogActions = actions.map(actionMapper)

        // The merged stream emits from all five sources in arrival order; none of them completes
        // on its own.
        return merge(
            listOf<Observable<out BikeSerialNumberValidationViewAction>>(
                serialNumberChanges,
                submitClicks,
                scanClicks,
                discardClicks,
                dialogActions
            )
        )
    }

    override val viewModelClass = viewModelKClass

    /**
     * Ignores its input and always returns the ReturnToScan singleton.
     */
    object ReturnToScanMapper : Function<Any, BikeSerialNumberValidationViewAction> {
        override fun apply(t: Any) = BikeSerialNumberValidationViewAction.ReturnToScan
    }
}
