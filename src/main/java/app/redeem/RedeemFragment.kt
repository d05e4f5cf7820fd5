/*
 * Lists redeemable items with the user's available points, and lets the user search, pick an item
 * and place an order. viewActions turns adapter row taps, the place-order button, search text and
 * internal refresher events into RedeemAction streams handed together to mergeAll. handleViewState
 * redraws the button, list, points and loading bar from each RedeemViewState, while
 * handleViewEvent answers one-off RedeemState events with dialogs. Dialog buttons and
 * swipe-to-refresh emit into refresherSubject, so their outcomes return through viewActions as
 * further actions rather than acting directly.
 */
package app.redeem

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.mergeAll
import app.arch.RxFragment
import app.dialogs.TabHighlighter
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import app.profile.MainSection
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.queryTextChanges
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class RedeemFragment : RxFragment<RedeemViewState, RedeemAction, RedeemState>() {

    private val navTabActivity: NavTabActivity by lazy { activity as NavTabActivity }


    /**
     * Dialog buttons and swipe-to-refresh push here; the refresher stream feeds viewActions, so
     * these UI events come back as RedeemActions.
     */
    val refresherSubject = PublishSubject.create<RefresherAction>()
    private val refresher = refresherSubject.hide()

    // Name of the last clicked item, shown in the order confirmation dialog
    private var lastOrderName = ""


    @Inject
    lateinit var presenter: Navigator

    @Inject
    lateinit var navTabHelper: TabHighlighter

    @Inject
    lateinit var spinnerController: LoadingBarHost

    @Inject
    lateinit var customAdapter: RedeemAdapter

    override val viewModelClass = RedeemViewModel::class

    override val layoutId = R.layout.lanleren_redeem_fragment


    override fun viewActions(): Observable<RedeemAction> {
        // Each tap also records the item name for the confirmation dialog, as a side effect inside
        // map, so it only happens while this stream is subscribed.
        val redeemItemActions = customAdapter.clicks.map {
            when (it) {
                is RedeemAdapterItemClick.RedeemItemClicked -> {
                    lastOrderName = it.redeemItem.name
                    RedeemAction.RedeemItemClicked(it.redeemItem, it.position)
                }
            }
        }
        // Swipe maps to ReloadItemsAction, result dialog OK to ReloadSummaryAction, confirm to
        // ConfirmOrderAction, cancel to CancelOrderAction. The when is exhaustive over the sealed
        // RefresherAction, so adding a case there forces a branch here.
        val refreshActions = refresher.map { action ->
            when (action) {
                is RefresherAction.SwipeRefreshAction -> RedeemAction.ReloadItemsAction
                is RefresherAction.ResultDismissedAction -> RedeemAction.ReloadSummaryAction
                is RefresherAction.OrderConfirmedAction -> RedeemAction.ConfirmOrderAction
                is RefresherAction.OrderCancelledAction -> RedeemAction.CancelOrderAction
            }
        }
        val placeOrderBtnClick = requireView().findViewById<Button>(R.id.redeem_btn_place_order)
            .clicks()
            .map(ClickToPlaceOrder)

        // queryTextChanges emits the current query on subscription and then on every text change,
        // each becoming a SearchStringChanged through TextToQuery.
        val searchQueryChanges = requireView().findViewById<SearchView>(R.id.redeem_searchBar)
            .queryTextChanges()
            .map(TextToQuery)
        return mergeAll(redeemItemActions, refreshActions, placeOrderBtnClick, searchQueryChanges)
    }

    override fun handleViewState(state: RedeemViewState) {
        // The adapter gets the whole list each time and redraws every row.
        requireView().findViewById<Button>(R.id.redeem_btn_place_order).isEnabled = state.isSubmittable
        customAdapter.items = state.redeemItems
        customAdapter.notifyDataSetChanged()
        // Falls back to "0" when summary, points or available is null; for example, available =
        // 120 shows "120".
        requireView().findViewById<TextView>(R.id.redeem_pts_textView).text =
            state.summary?.points?.available?.toString() ?: "0"
        // The cast throws unless the injected LoadingBarHost is a MainActivity.
        if (state.loading) {
            (spinnerController as MainActivity).showLoadingBar(
                getString(R.string.lanleren_laoding_order_msg)
            )
        } else {
            (spinnerController as MainActivity).hideLoadingBar()
        }
    }

    /**
     * Because the when is the expression body, it must cover every RedeemState subtype, so a new
     * subtype needs a branch here. Both result events share showResultDialog.
     */
    override fun handleViewEvent(event: RedeemState) =
    when (event) {
        is RedeemState.OrderPlacedState -> {
            showResultDialog(getString(R.string.lanleren_redeem_order_success_title), getString(R.string.lanleren_redeem_order_success_msg))
        }
        is RedeemState.OrderFailedState -> showResultDialog(getString(R.string.lanleren_redeem_order_error_title), getString(R.string.lanleren_redeem_order_error_msg))
        is RedeemState.ConfirmOrderState -> {
            // Confirm and cancel do not act directly; each emits a RefresherAction, which
            // viewActions turns into ConfirmOrderAction or CancelOrderAction.
            AlertDialog.Builder(
                activity,
                android.R.style.Theme_DeviceDefault_Light_Dialog
            )
                .setTitle(getString(R.string.lanleren_confirm_product_order_title))
                .setMessage(
                    getString(R.string.lanleren_confirm_product_order_msg) + " " + lastOrderName + "?"
                )
                .setPositiveButton(
                    getString(R.string.lanleren_confirm_product_order_confirm),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        refresherSubject.onNext(RefresherAction.OrderConfirmedAction)
                    }
                )
                .setNegativeButton(
                    getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        refresherSubject.onNext(RefresherAction.OrderCancelledAction)
                    }
                )
                .create()
                .show()
        }
    }
    override fun onDestroyView() = super.onDestroyView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the list at once, requests a reload, and turns the swipe indicator off
        // immediately; progress afterwards shows only through state.loading and the loading bar.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            customAdapter.items = listOf()
            customAdapter.notifyDataSetChanged()
            refresherSubject.onNext(RefresherAction.SwipeRefreshAction)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setRefreshing(false);
        }
        // The highlighter's activity, host and tab must be set before highlightCurrentTab is
        // called.
        navTabHelper.activity = requireActivity()
        // navTabActivity is a lazy cast of the activity, so this first use throws if the host is
        // not a NavTabActivity.
        navTabHelper.tabBarHost = navTabActivity
        navTabHelper.currentTab = MainSection.REDEEM
        navTabHelper.highlightCurrentTab()

        activity?.title = ""
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        navTabActivity.setTabBarVisibility(0)

        // The RecyclerView needs a layout manager and the injected adapter here, or later updates
        // to customAdapter will not appear on screen.
        requireView().findViewById<RecyclerView>(R.id.redeem_items_recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.redeem_items_recyclerView).adapter = customAdapter
        // A fresh LinearLayoutManager defaults to vertical, so the divider is drawn between
        // stacked rows.
        val dividerItemDecoration = DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.redeem_items_recyclerView).context,
            LinearLayoutManager(context).orientation)
        requireView().findViewById<RecyclerView>(R.id.redeem_items_recyclerView).addItemDecoration(dividerItemDecoration)
    }

    /**
     * Used for both success and failure; dismissing with OK emits ResultDismissedAction, which
     * viewActions turns into ReloadSummaryAction, requesting a summary reload.
     */
    private fun showResultDialog(title: String, message: String) {
        AlertDialog.Builder(
            activity,
            android.R.style.Theme_DeviceDefault_Light_Dialog
        )
            .setTitle(title)
            .setMessage(message)

            .setPositiveButton(
                getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    refresherSubject.onNext(RefresherAction.ResultDismissedAction)
                }
            )
            .create()
            .show()
    }
}
