/*
 * Shows the earn screen's point summary, turns taps on its buttons and count labels into
 * EarnClickEvent values, and carries out incoming NavigationEvent values by building fragments and
 * handing them to the navigator. The RxFragment overrides divide the work: viewModelClass names
 * EarnPresenter, handleViewState draws each EarnViewState, handleViewEvent routes navigation, and
 * viewActions supplies the click stream. Two one-shot flags are read from the arguments on attach
 * and used on resume, where each shows a timed dialog and is then cleared.
 */
package app.earn

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.mergeAll
import app.arch.RxFragment
import app.dialogs.TabHighlighter
import app.lanleren.store.StorageHelper
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import app.profile.MainSection
import app.scan.history.ScannedHistoryFragment.HistoryType
import app.scanner.ScannerType
import app.timeout.TimeoutDialog
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

class EarnFragment : RxFragment<EarnViewState, EarnClickEvent, NavigationEvent>() {

    @Inject lateinit var fragmentFactory: NavFragmentFactory

    @Inject lateinit var fragmentSwapper: Navigator

    @Inject lateinit var navTabHelper: TabHighlighter

    @Inject lateinit var storageHelper:  StorageHelper

    @Inject lateinit var spinnerController: LoadingBarHost

    /**
     * Set from the fragment arguments in onAttach and reset to false once its dialog is shown in
     * onResume.
     */
    private var showEmailSentDialog: Boolean = false

    private var showRegistrationSuccessDialog: Boolean = false


    override val layoutId = R.layout.lanleren_earn_fragment
    override val viewModelClass = EarnPresenter::class
    /**
     * Resolved on first use; the hosting activity must be a NavTabActivity, or the cast throws
     * ClassCastException.
     */
    private val navTabActivity: NavTabActivity by lazy {
        activity as NavTabActivity
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With no arguments, both flags stay false; a missing key also reads as false.
        arguments?.let {
            showEmailSentDialog = it.getBoolean("showRegistrationEmailSuccess", false)
            showRegistrationSuccessDialog = it.getBoolean("showRegistrationSuccess", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the EARN tab is highlighted again each time this screen returns
        // to the foreground.
        navTabHelper.activity = requireActivity()
        navTabHelper.tabBarHost = navTabActivity
        navTabHelper.currentTab = MainSection.EARN
        navTabHelper.highlightCurrentTab()

        // Clears the title, hides the up arrow and shows the action bar; the as? casts yield null
        // for a non-AppCompat activity, which skips those two lines.
        activity?.title = ""
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        navTabActivity.setTabBarVisibility(0)
        // The dialog gets its title and message through the TITLE_KEY and MESSAGE_KEY arguments
        // and is kept in dialogFragment before showing. The flag is cleared afterwards, so a later
        // resume does not show it again.
        if (showEmailSentDialog) {
            val title = getString(R.string.registration_email_sent_dialog_title)
            val message = getString(R.string.registration_email_sent_dialog_message)
            val dialog = TimeoutDialog()
            val bundle = Bundle()
            bundle.putString("TITLE_KEY", title)
            bundle.putString("MESSAGE_KEY", message)
            dialog.arguments = bundle
            dialogFragment = dialog
            dialog.show(childFragmentManager, "registrationEmailSent")
            showEmailSentDialog = false
        }
        // If both flags were set, both dialogs are shown on this resume, and dialogFragment ends
        // up holding this second one.
        if (showRegistrationSuccessDialog) {
            val title = getString(R.string.lanleren_bike_results_success_title)
            val message = getString(R.string.lanleren_bike_results_success_message)
            val dialog = TimeoutDialog()
            val bundle = Bundle()
            bundle.putString("TITLE_KEY", title)
            bundle.putString("MESSAGE_KEY", message)
            dialog.arguments = bundle
            dialogFragment = dialog
            dialog.show(childFragmentManager, "registrationEmailSent")
            showRegistrationSuccessDialog = false
        }
    }


    /**
     * Each call looks the views up again and rewrites all five counters. A null anywhere along the
     * summary chain shows "0": a state with summary == null shows 0 in all five labels, while
     * claims.bike.claimed = 3 shows "3".
     */
    override fun handleViewState(viewState: EarnViewState) {
        val points    = requireView().findViewById<TextView>(R.id.earn_pts_textView)
        val pointsSummary = viewState.summary?.points
        val bikeClaimedCount  = requireView().findViewById<TextView>(R.id.bike_scanned_pts_textView)
        val bikeConfirmedCount = requireView().findViewById<TextView>(R.id.bike_reg_pts_textView)
        val angiClaimedCount  = requireView().findViewById<TextView>(R.id.angis_scanned_pts_textView)
        val angiConfirmedCount = requireView().findViewById<TextView>(R.id.angis_reg_pts_textView)
        points.text = pointsSummary?.available?.toString() ?: "0"
        bikeClaimedCount.text = viewState.summary?.claims?.bike?.claimed?.toString() ?: "0"
        bikeConfirmedCount.text = viewState.summary?.claims?.bike?.confirmed?.toString() ?: "0"
        angiClaimedCount.text = viewState.summary?.claims?.angi?.claimed?.toString() ?: "0"
        angiConfirmedCount.text = viewState.summary?.claims?.angi?.confirmed?.toString() ?: "0"
        // The loading bar follows isLoading on every state. spinnerController must really be a
        // MainActivity, because the cast throws otherwise.
        if (viewState.isLoading) {
            (spinnerController as MainActivity).showLoadingBar(getString(R.string.loading_bikes))
        } else {
            (spinnerController as MainActivity).hideLoadingBar()
        }
    }


    override
    fun handleViewEvent(viewEvent: NavigationEvent) {
        // Default stack behavior, used by the add-angis and history destinations.
        val stackState = Navigator.StackState.AddToStack
        when(viewEvent) {
            is NavigationEvent.NavigateToScan -> {
                val nextFragment = fragmentFactory.createScannerFragment(false, ScannerType.BIKE, "")
                // The bike scanner is pushed under the tag "scan" rather than the plain AddToStack
                // used below.
                fragmentSwapper.navigate(nextFragment, Navigator.StackState.AddToStackWithTag("scan"))
            }
            is NavigationEvent.NavigateToAddAngis -> {
                val nextFragment = fragmentFactory.createEmailInputFragment("", null, null, false)
                fragmentSwapper.navigate(nextFragment, stackState)
            }
           is NavigationEvent.NavigateToScannedHistory -> {
                // History opens on the PENDING list for whichever scanner type the event carries.
                val nextFragment = fragmentFactory.createScannedHistoryFragment(viewEvent.scannerType, HistoryType.PENDING )
                fragmentSwapper.navigate(nextFragment, stackState)

           }
            is NavigationEvent.NavigateToRegistration -> {
                val nextFragment = fragmentFactory.createLocationsFragment(true)
                // Registration replaces the tab's root through SetRootTab instead of pushing onto
                // the stack.
                fragmentSwapper.navigate(nextFragment, Navigator.StackState.SetRootTab)
            }
        }
    }


    /**
     * Six click streams are combined by mergeAll. Each count label maps to the points event of its
     * product, and both labels of one product emit the same event: tapping bike_reg_pts_textView
     * or bike_scanned_pts_textView yields BikePointsClick. findViewById runs when this is called,
     * so the view must already exist.
     */
    override fun viewActions(): Observable<EarnClickEvent> = mergeAll(listOf(
            requireView().findViewById<Button>(R.id.earn_addbike_btn).clicks().map(AddBikeClickMapper),
            requireView().findViewById<Button>(R.id.earn_addangis_btn).clicks().map(AddAngisClickMapper),
            requireView().findViewById<TextView>(R.id.bike_scanned_pts_textView).clicks().map(BikeClickMapper.ONE_MODE),
            requireView().findViewById<TextView>(R.id.bike_reg_pts_textView).clicks().map(BikeClickMapper.ZERO_MODE),
            requireView().findViewById<TextView>(R.id.angis_scanned_pts_textView).clicks().map(AngisClickMapper.ONE_MODE),
            requireView().findViewById<TextView>(R.id.angis_reg_pts_textView).clicks().map(AngisClickMapper.ZERO_MODE)))

    /**
     * Stateless singleton; the Unit click value is ignored and the same event object is returned
     * every time.
     */
    object AddAngisClickMapper : Function<Unit, EarnClickEvent> {
        @Throws(Exception::class)
        override fun apply(unit: Unit): EarnClickEvent {
            return EarnClickEvent.AddAngisClick
        }
    }

    object AddBikeClickMapper : Function<Unit, EarnClickEvent> {
        @Throws(Exception::class)
        override fun apply(unit: Unit): EarnClickEvent {
            return EarnClickEvent.AddBikeClick
        }
    }

    /**
     * Only modes 0 and 1 produce an event, and both produce the same one; any other mode reaches
     * the throw. viewActions uses the companion instances.
     */
    class BikeClickMapper(private val mode: Int) : Function<Unit, EarnClickEvent> {
        @Throws(Exception::class)
        override fun apply(unit: Unit): EarnClickEvent {
            when(mode) {
                0 ->
                    return EarnClickEvent.BikePointsClick
                1 ->
                    return EarnClickEvent.BikePointsClick
            }
            throw NullPointerException()
        }

        companion object {
            val ZERO_MODE = BikeClickMapper(0)
            val ONE_MODE = BikeClickMapper(1)
        }
    }

    /**
     * Same shape as BikeClickMapper, but it emits AngisPointsClick.
     */
    class AngisClickMapper(private val mode: Int) : Function<Unit, EarnClickEvent> {
        @Throws(Exception::class)
        override fun apply(unit: Unit): EarnClickEvent {
            when(mode) {
                0 ->
                    return EarnClickEvent.AngisPointsClick
                1 ->
                    return EarnClickEvent.AngisPointsClick
            }
            throw NullPointerException()
        }

        companion object {
            val ZERO_MODE = AngisClickMapper(0)
            val ONE_MODE = AngisClickMapper(1)
        }
    }
}
