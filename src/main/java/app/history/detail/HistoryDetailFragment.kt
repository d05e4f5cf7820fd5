/*
 * Shows one scanned history record: the item and retailer parcels from the arguments are sent to
 * the presenter as a DataReceived action, and each view state it returns fills a RecyclerView
 * list, the title and a header image. viewActions merges that replayed action with adapter row
 * clicks into one stream, and presenter commands come back to handleViewEvent as an info dialog or
 * navigation to email input. onAttach must run before onViewCreated and handleViewState, which
 * read the parcels.
 */
package app.history.detail

import android.app.AlertDialog
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.View
import app.account.mergeAll
import app.account.navigateWithStack
import app.addbike.BikeImageLoader
import app.arch.RxFragment
import app.lanleren.store.StorageHelper
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.history.detail.HistoryDetailEffect as HistoryDetailViewAction
import app.history.detail.HistoryDetailItemEvent as HistoryDetailListItemClick
import app.history.detail.HistoryDetailState as HistoryDetailReceivedDataAction

class HistoryDetailFragment : RxFragment<HistoryDetailViewState, HistoryDetailViewAction, HistoryDetailCommand>() {

    override val layoutId = R.layout.scanned_history_item_detail
    override val viewModelClass = HistoryDetailPresenter::class

    /** Fragment creation parameters  */
    private lateinit var historyDetailItemParcelable: HistoryDetailItemParcelable
    private lateinit var historyDetailRetailerParcelable: HistoryDetailRetailerParcelable

    /**
     * These public fields are never assigned in this class and must be set before onViewCreated;
     * reading an unset one throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentSwapper: Navigator
    lateinit var fragmentFactory: NavFragmentFactory
    lateinit var customAdapter: HistoryDetailAdapter
    lateinit var storageHelper: StorageHelper
    lateinit var bikeImageLoader: BikeImageLoader

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing parcel throws at the !!; a null arguments bundle leaves both properties unset,
        // so the first later read throws instead.
        arguments?.let {
            historyDetailItemParcelable = it.getParcelable<HistoryDetailItemParcelable>(ITEM_PARCELABLE)!!
            historyDetailRetailerParcelable = it.getParcelable<HistoryDetailRetailerParcelable>(RETAILER_PARCELABLE)!!
        }
    }

    /**
     * The adapter is attached before data is pushed. The view actions are subscribed later, in
     * onStart, so the subject keeps the DataReceived action for them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //setup views
        requireView().findViewById<RecyclerView>(R.id.shi_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@HistoryDetailFragment.context)
            adapter = customAdapter
        }

        //send data to presenter
        actionSubject.onNext(
            HistoryDetailReceivedDataAction.DataReceived(
                historyDetailItemParcelable,
                historyDetailRetailerParcelable
            )
        )

        // configure title
        if (historyDetailItemParcelable.registrationType.toLowerCase() == "bike") {
            // The type is lowercased before the comparison, so any casing of bike matches; every
            // other type gets the second title.
            activity?.title = getString(R.string.bike)
        } else {
            activity?.title = getString(R.string.angi)
        }

        (activity as? AppCompatActivity)?.run {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.show()
        }
    }

    /**
     * Update the UI
     */
    override fun handleViewState(state: HistoryDetailViewState) {

        val list = state.detailDataList

        // The full list is assigned, then replaced by a filtered copy, so REGISTRANT rows appear
        // only when registrant support is on.
        customAdapter.items = list

        // filter out the REGISTRANT field, if registrant support isn't on.
        if (!storageHelper.isRegistrantSupport()) {
            customAdapter.items = customAdapter.items.filter { it.dataType != ItemField.REGISTRANT }
        }

        customAdapter.storageHelper = storageHelper

        // The whole list is redrawn on every state.
        customAdapter.notifyDataSetChanged()

        // display the image
        if (historyDetailItemParcelable.registrationType.toLowerCase() == "bike") {
            // A bike image loads only for a non-blank URL; otherwise the image view keeps whatever
            // it already showed.
            val photoUrl = historyDetailItemParcelable.photoUrl
            if (photoUrl != null && photoUrl.isNotBlank()) {
                bikeImageLoader.loadBikeImage(
                    context!!,
                    photoUrl,
                    requireView()
                        .findViewById(R.id.shi_image)
                )
            }
        } else {
            val angi: ImageView = requireView().findViewById(R.id.shi_image)
            angi.setImageResource(R.drawable.angi_transparent_bkg)
        }
    }

    /**
     * The subject replays its latest value to every new subscriber, and property initializers run
     * at construction, so it exists before onViewCreated pushes into it; hide() exposes only the
     * Observable side.
     */
    private val actionSubject = BehaviorSubject.create<HistoryDetailReceivedDataAction>()
    private val actions = actionSubject.hide()

    override fun viewActions(): Observable<HistoryDetailViewAction> {
        val actionEffects = actions
            .map<HistoryDetailViewAction> {
                // This when is a value with no else branch, so a new subtype of the action type
                // needs a branch here before the code compiles.
                when (it) {
                    is HistoryDetailReceivedDataAction.DataReceived -> {
                        HistoryDetailViewAction.DataReceived(it.historyDetailItemParcelable, it.historyDetailRetailerParcelable)
                    }
                }
            }

        // Row clicks become ItemClicked effects carrying the clicked row's data.
        val adapterActions = customAdapter.clicks
            .map<HistoryDetailViewAction> {
                when (it) {
                    is HistoryDetailListItemClick.HistoryDetailItemClick -> {
                        HistoryDetailViewAction.ItemClicked(it.historyDetailListData)
                    }
                }
            }

        return listOf(actionEffects, adapterActions).mergeAll()
    }

    override fun handleViewEvent(event: HistoryDetailCommand) {
        when (event) {
            is HistoryDetailCommand.PresentInfoDialog -> {
                // The dialog's only button closes it through the shared DismissClickListener.
                AlertDialog
                    .Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setTitle(event.title)
                    .setMessage(event.bodyText)
                    .setPositiveButton(getString(R.string.ok), DismissClickListener)
                    .create()
                    .show()
            }
            is HistoryDetailCommand.NavigateToEmailInput -> {
                fragmentSwapper.navigateWithStack(
                    fragmentFactory.createEmailInputFragment(
                        event.email,
                        event.registrationClaimId
                    ),
                    Navigator.StackState.AddToStack
                )
            }
        }
    }

    companion object {
        /**
         * onAttach reads the two parcels from the arguments under these keys.
         */
        private const val ITEM_PARCELABLE = "itemParcelable"
        private const val RETAILER_PARCELABLE = "retailerParcelable"
    }

}
