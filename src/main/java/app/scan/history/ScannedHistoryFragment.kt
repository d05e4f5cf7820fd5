/*
 * Shows one scanner type's history list under three tabs (pending, registered, expired), drawing
 * view model state and sending UI input back as actions. onAttach reads the scanner type and
 * history type from the arguments. onResume wires the RecyclerView and emits FragmentAttached, and
 * viewActions merges button clicks, list item clicks and two internal subjects into one action
 * stream. Each state redraws the list, the empty-state panel and the tab styling. The first time a
 * state reports the relevant scanner initialized, handleViewState feeds an event back in that
 * mapToActions turns into a Pending tab selection. handleViewEvent turns navigation events into
 * fragments pushed onto the back stack.
 */
package app.scan.history

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.lanleren.R
import app.history.detail.HistoryDetailFragment
import app.account.mergeAll
import app.addbike.BikeImageLoader
import app.arch.RxFragment
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.scanner.ScannerType
import app.scan.history.HistoryItemEvent as ScannedHistoryListItemClick
import app.scan.history.ScannerStateEvent as ScannedHistoryReceivedData
import app.scan.history.ScannerUiEvent as ScannedHistoryViewAction
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ScannedHistoryFragment : RxFragment<ScannedHistoryViewState, ScannedHistoryViewAction, NavigationEvent>() {

    lateinit var fragmentSwapper: Navigator
    lateinit var fragmentFactory: NavFragmentFactory
    /**
     * Receives the filtered list on every state and its item click stream feeds viewActions;
     * onResume sets its context and image loader.
     */
    lateinit var customAdapter: ScannedHistoryAdapter
    lateinit var bikeImageLoader: BikeImageLoader
    override val layoutId = R.layout.scanner_history
    /**
     * Stays NONE until onAttach reads the arguments; any value other than ANGI takes the bike
     * branches in handleViewState.
     */
    var scannerType = ScannerType.NONE
    /**
     * Set only in onAttach from the arguments; handleViewState reads it, so a fragment created
     * without that argument throws on its first state.
     */
    lateinit var scannedHistoryType: HistoryType
    override val viewModelClass = ScannedHistoryViewModel::class
    /**
     * One-shot guard so ScannerInitialized is emitted once per fragment instance; onDestroyView
     * does not reset it, so a recreated view in the same instance does not trigger the automatic
     * Pending selection again.
     */
    private var initialEventSent = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With null arguments both fields keep their defaults; with arguments, each cast throws if
        // its key is missing or holds a different type.
        arguments?.also { bundle ->
            scannerType = bundle["scannerType"] as ScannerType
            scannedHistoryType = bundle["scannedHistoryType"] as HistoryType
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun handleViewState(state: ScannedHistoryViewState) {
        when (scannedHistoryType) {
            HistoryType.PENDING -> {}
            HistoryType.REGISTERED -> {}
            HistoryType.EXPIRED -> {}
        }
        // ANGI waits for angiInitialized and every other type waits for bikeInitialized before the
        // one-time event is sent; the event goes through receivedDataSubject and comes back as an
        // action in viewActions.
        when (scannerType) {
            ScannerType.ANGI -> {
                if (state.angiInitialized && !initialEventSent) {
                    receivedDataSubject.onNext(ScannedHistoryReceivedData.ScannerInitialized(scannerType))
                    initialEventSent = true
                }
            }
            else -> {
                if (state.bikeInitialized && !initialEventSent) {
                    receivedDataSubject.onNext(ScannedHistoryReceivedData.ScannerInitialized(scannerType))
                    initialEventSent = true
                }
            }
        }
        // The adapter gets the already filtered list, and notifyDataSetChanged rebinds every row
        // rather than diffing.
        customAdapter.scannedHistory = state.filteredList
        customAdapter.notifyDataSetChanged()
        // The empty-state panel's title, body and button text are chosen by scanner type and then
        // by history type, with six string sets in total.
        if (state.shouldShowInformationView) {
            requireView().findViewById<View>(R.id.history_information_view).visibility =
                View.VISIBLE
            // The state's history type wins when set; for example, a null state.historyType with
            // EXPIRED in the arguments shows the expired texts.
            val shownHistoryType: HistoryType = state.historyType ?: scannedHistoryType
            when (scannerType) {
                ScannerType.ANGI -> {
                    requireView().findViewById<TextView>(R.id.history_information_title).setText(
                        getString(
                            when (shownHistoryType) {
                                HistoryType.PENDING -> R.string.history_information_no_angis_pending_title
                                HistoryType.REGISTERED -> R.string.history_information_no_angis_registered_title
                                HistoryType.EXPIRED -> R.string.history_information_no_angis_expired_title
                            }
                        )
                    )
                    // The body is two string resources joined by a blank line, body1 first.
                    requireView().findViewById<TextView>(R.id.history_information_body_text)
                        .setText(
                            getString(
                                when (shownHistoryType) {
                                    HistoryType.PENDING -> R.string.history_information_no_angis_pending_body1
                                    HistoryType.REGISTERED -> R.string.history_information_no_angis_registered_body1
                                    HistoryType.EXPIRED -> R.string.history_information_no_angis_expired_body1
                                }
                            ) + "\n\n" + getString(
                                when (shownHistoryType) {
                                    HistoryType.PENDING -> R.string.history_information_no_angis_pending_body2
                                    HistoryType.REGISTERED -> R.string.history_information_no_angis_registered_body2
                                    HistoryType.EXPIRED -> R.string.history_information_no_angis_expired_body2
                                }
                            )
                        )
                    // The button label names the ANGI action here and the bike action in the other
                    // branch; clicks on it become InformationButtonClicked.
                    requireView().findViewById<Button>(R.id.history_information_btn).text =
                        getString(
                            R.string.lanleren_earn_addangi_card
                        )
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.history_information_title).setText(
                        getString(
                            when (shownHistoryType) {
                                HistoryType.PENDING -> R.string.history_information_no_bikes_pending_title
                                HistoryType.REGISTERED -> R.string.history_information_no_bikes_registered_title
                                HistoryType.EXPIRED -> R.string.history_information_no_bikes_expired_title
                            }
                        )
                    )
                    requireView().findViewById<TextView>(R.id.history_information_body_text)
                        .setText(
                            getString(
                                when (shownHistoryType) {
                                    HistoryType.PENDING -> R.string.history_information_no_bikes_pending_body1
                                    HistoryType.REGISTERED -> R.string.history_information_no_bikes_registered_body1
                                    HistoryType.EXPIRED -> R.string.history_information_no_bikes_expired_body1
                                }
                            ) + "\n\n" + getString(
                                when (shownHistoryType) {
                                    HistoryType.PENDING -> R.string.history_information_no_bikes_pending_body2
                                    HistoryType.REGISTERED -> R.string.history_information_no_bikes_registered_body2
                                    HistoryType.EXPIRED -> R.string.history_information_no_bikes_expired_body2
                                }
                            )
                        )
                    requireView().findViewById<Button>(R.id.history_information_btn).text =
                        getString(
                            R.string.lanleren_earn_addbike_card
                        )
                }
            }
        } else {
            // INVISIBLE keeps the panel's layout space, unlike GONE.
            requireView().findViewById<View>(R.id.history_information_view).visibility =
                View.INVISIBLE
        }
        // Each tab is styled from its own flag: active means dark text with a visible underline,
        // inactive means grey text with a hidden underline. The three flags are applied
        // independently, so several or no tabs can look active.
        if (state.btnPendingActive) {
            requireView().findViewById<Button>(R.id.btn_history_scanned).setTextColor(
                resources.getColor(
                    R.color.black_333,
                    null
                )
            )
            requireView().findViewById<View>(R.id.view_underline_scanned).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btn_history_scanned).setTextColor(
                resources.getColor(
                    R.color.pedalMediumGrey,
                    null
                )
            )
            requireView().findViewById<View>(R.id.view_underline_scanned).visibility = View.INVISIBLE
        }
        if (state.btnRegisteredActive) {
            requireView().findViewById<Button>(R.id.btn_history_registered).setTextColor(
                resources.getColor(
                    R.color.black_333,
                    null
                )
            )
            requireView().findViewById<View>(R.id.view_underline_registered).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btn_history_registered).setTextColor(
                resources.getColor(
                    R.color.pedalMediumGrey,
                    null
                )
            )
            requireView().findViewById<View>(R.id.view_underline_registered).visibility =
                View.INVISIBLE
        }
        if (state.btnExpiredActive) {
            requireView().findViewById<Button>(R.id.btn_history_expired).setTextColor(
                resources.getColor(
                    R.color.black_333,
                    null
                )
            )
            requireView().findViewById<View>(R.id.view_underline_expired).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btn_history_expired).setTextColor(
                resources.getColor(
                    R.color.pedalMediumGrey,
                    null
                )
            )
            requireView().findViewById<View>(R.id.view_underline_expired).visibility =
                View.INVISIBLE
        }
    }

    /**
     * Every navigation adds to the back stack; event types not listed here are ignored.
     */
    override fun handleViewEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.NavigateHome -> {
                // Opens the scanner fragment for the current scannerType with cameraPermission
                // false.
                val newFrag =
                    fragmentFactory.createScannerFragment(cameraPermission = false, scannerType, "")
                fragmentSwapper.navigate(newFrag, Navigator.StackState.AddToStack)
            }
            is NavigationEvent.NavigateBack -> {
                // A back event opens the email input fragment as a new stack entry rather than
                // popping the stack.
                val newFrag =
                    fragmentFactory.createEmailInputFragment("", null, null, false)
                fragmentSwapper.navigate(newFrag, Navigator.StackState.AddToStack)
            }
            is NavigationEvent.NavigateToHistoryDetail -> {
                // The detail fragment gets both parcelables under string keys, so renaming a key
                // here requires the same change where the detail fragment reads it.
                val newFrag = HistoryDetailFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "itemParcelable",
                            event.historyDetailItemParcelable
                        )
                        putParcelable(
                            "retailerParcelable",
                            event.historyDetailRetailerParcelable
                        )
                    }
                }
                fragmentSwapper.navigate(newFrag, Navigator.StackState.AddToStack)
            }
            else -> {}
        }
    }

    /**
     * Carries events the fragment raises itself from state, currently only ScannerInitialized,
     * back into the action stream.
     */
    private val receivedDataSubject: PublishSubject<ScannedHistoryReceivedData> = PublishSubject.create()
    /**
     * Carries lifecycle actions such as FragmentAttached. A PublishSubject delivers only to
     * observers subscribed at emission time, so onResume's event is lost unless viewActions is
     * already subscribed by then.
     */
    private val viewActionSubject: PublishSubject<ScannedHistoryViewAction> = PublishSubject.create()
    /**
     * hide() exposes only the Observable side, so the stream built from it cannot be cast back to
     * the subject and fed.
     */
    private val receivedDataObservable: Observable<ScannedHistoryReceivedData> =
        receivedDataSubject.hide()

    /**
     * Looks up views with requireView(), so it must be called while the view exists. Each click
     * lambda reads scannerType when the click happens, not when the stream is built.
     */
    override fun viewActions(): Observable<ScannedHistoryViewAction> {
        val pendingClicks: Observable<ScannedHistoryViewAction.PendingButtonClicked> =
            requireView().findViewById<Button>(R.id.btn_history_scanned).clicks()
                .map { _ ->
                    return@map ScannedHistoryViewAction.PendingButtonClicked(scannerType)
                }
        val registeredClicks: Observable<ScannedHistoryViewAction.RegisteredButtonClicked> =
            requireView().findViewById<Button>(R.id.btn_history_registered)
                .clicks()
                .map { _ ->
                    return@map ScannedHistoryViewAction.RegisteredButtonClicked(scannerType)
                }
        val expiredClicks: Observable<ScannedHistoryViewAction.ExpiredButtonClicked> =
            requireView().findViewById<Button>(R.id.btn_history_expired).clicks()
                .map { _ ->
                    return@map ScannedHistoryViewAction.ExpiredButtonClicked(scannerType)
                }
        val infoClicks: Observable<ScannedHistoryViewAction.InformationButtonClicked> =
            requireView().findViewById<Button>(R.id.history_information_btn).clicks()
                .map { _ ->
                    return@map ScannedHistoryViewAction.InformationButtonClicked(scannerType)
                }
        // List item clicks from the adapter become HistoryItemSelected actions carrying the
        // clicked item.
        val itemClicks: Observable<ScannedHistoryViewAction> =
            customAdapter.clicks
                .map(this::toViewAction)
        // Feeds the state-driven ScannerInitialized event back as an action; see mapToActions.
        val scannerData: Observable<ScannedHistoryViewAction> =
            receivedDataObservable
                .map(this::mapToActions)
        // The seven sources are combined by mergeAll into the single stream the view model
        // consumes.
        return mergeAll(
            listOf(
                pendingClicks,
                registeredClicks,
                expiredClicks,
                infoClicks,
                itemClicks,
                scannerData,
                viewActionSubject
            )
        )
    }

    /**
     * The when covers the single click event type, so a new click event type must be added here.
     */
    private fun toViewAction(click: ScannedHistoryListItemClick): ScannedHistoryViewAction =
        when (click) {
            is ScannedHistoryListItemClick.HistoryItemClicked ->
                ScannedHistoryViewAction.HistoryItemSelected(historyItem = click.historyItem)
        }

    /**
     * Scanner initialization is reported as a Pending tab click, so the view model selects the
     * Pending tab the same way a user tap would.
     */
    private fun mapToActions(data: ScannedHistoryReceivedData): ScannedHistoryViewAction =
        when (data) {
            is ScannedHistoryReceivedData.ScannerInitialized ->
                ScannedHistoryViewAction.PendingButtonClicked(data.scannerType)
        }

    /**
     * Runs on every resume, so FragmentAttached, the title, the action bar and the RecyclerView
     * setup are all reapplied each time the fragment comes back.
     */
    override fun onResume() {
        super.onResume()
        viewActionSubject.onNext(ScannedHistoryViewAction.FragmentAttached(scannerType))
        // Only BIKE and ANGI set a title; NONE leaves the activity's current title.
        when (scannerType) {
            ScannerType.BIKE -> activity?.title = getString(R.string.bike)
            ScannerType.ANGI -> activity?.title = getString(R.string.angi)
            else -> {}
        }

        // The back arrow and action bar are set up only when the host is an AppCompatActivity;
        // otherwise the safe cast yields null and these calls are skipped.
        val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        // A fresh LinearLayoutManager is attached and the same adapter is reattached on each
        // resume.
        requireView().findViewById<RecyclerView>(R.id.history_recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.history_recycler_view).setAdapter(customAdapter)
        // context is non-null while resumed, so the !! does not throw here.
        customAdapter.mContext = context!!
        customAdapter.bikeImageLoader = bikeImageLoader
    }

    /**
     * Tabs of the history screen. handleViewState switches exhaustively over it, so a new constant
     * needs string branches in both scanner cases.
     */
    enum class HistoryType {
        PENDING, REGISTERED, EXPIRED
    }
}
