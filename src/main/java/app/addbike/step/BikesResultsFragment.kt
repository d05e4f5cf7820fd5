/*
 * Shows the bikes passed in as arguments, lets the user pick one, and turns clicks into view
 * actions for BikesResultsViewModel. onAttach builds bikeList from the "data" parcelable list, and
 * onStart connects the injected adapter to the RecyclerView. handleViewState then marks at most
 * one position as selected and pushes the list again. The adapter shows the same Bike objects held
 * in bikeList, so selection flags are changed in place. Events from the view model go back,
 * navigate or show a dialog.
 */
package app.addbike.step

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.mergeAll
import app.account.navigateTo
import app.addbike.Bike
import app.addbike.BikeParcelable
import app.arch.RxFragment
import app.dialogs.BikeMapper
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.Navigator.StackState
import app.navigation.LoadingBarHost
import app.util.ext.showErrorDialog
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import io.reactivex.Observable
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class BikesResultsFragment : RxFragment<BikesResultsViewState, BikesResultsViewAction, BikesResultsEvent>() {

    override val layoutId: Int
        get() = R.layout.lanleren_bikes_results

    override val viewModelClass = BikesResultsViewModel::class

    @Inject lateinit var fragmentSwapper: Navigator

    @Inject lateinit var fragmentFactory: NavFragmentFactory

    @Inject lateinit var spinnerController: LoadingBarHost

    @Inject lateinit var customAdapter: BikesResultsAdapter

    @Inject lateinit var converterHelper: BikeMapper

    lateinit var bikeParcelable: ArrayList<BikeParcelable>
    lateinit var bikeList: List<Bike>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // Requires a "data" parcelable list in the arguments; if it is missing, this line
            // throws.
            bikeParcelable = this.getParcelableArrayList("data")!!
            // Map the parcelables to unselected bikes
            bikeList = with(converterHelper) {
                // Keeps the order of bikeParcelable, so list positions match those of the
                // arguments.
                mutableListOf<Bike>().apply {
                    bikeParcelable.forEach {
                        this.add(
                            Bike(
                            it.id,
                            it.itemNumber,
                            it.model,
                            it.scene7Id,
                            it.serialNumber,
                            it.year,
                            it.orderNumber
                        )
                        )
                    }
                }
            }
        }
    }

    override fun handleViewState(state: BikesResultsViewState) {
        // Takes its value from isSavable, which SelectBikeReducer sets true only when its list
        // holds a bike.
        requireView().findViewById<Button>(R.id.btn_bikeResults_save).isEnabled = state.isSavable
        // Clears every flag before setting one, so at most one row shows as selected. For example,
        // bikePosition 2 marks only the third bike, and null marks none.
        if(bikeList.isNotEmpty()) {
            bikeList.forEach { bike ->
                bike.isSelected = false
            }
            state.bikePosition?.let { position ->
                bikeList[position].isSelected = true
            }
            customAdapter.bikes = bikeList
            customAdapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // The adapter reads context and serialLabel when it binds rows, so both are set before
        // bikes are assigned and the adapter is notified.
        customAdapter.context = context
        requireView().findViewById<RecyclerView>(R.id.bikes_results_list).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.bikes_results_list).adapter = customAdapter
        customAdapter.serialLabel = getString(R.string.lanleren_bike_serial)
        customAdapter.bikes = bikeList
        customAdapter.notifyDataSetChanged()
        activity?.setTitle(getString(R.string.lanleren_bike_results_fragment_title))
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun viewActions(): Observable<BikesResultsViewAction> {
        // Row taps become SelectBikeClick with the tapped bike and position. SelectBikeReducer
        // then keeps only that bike, or clears the choice when its id is already in the state's
        // list.
        val selectedBike = customAdapter.clicks
            .map { viewAction ->
                when (viewAction) {
                    is BikesResultAdapterClick.BikeResultClicked -> {
                        BikesResultsViewAction.SelectBikeClick(viewAction.bike, viewAction.bikePostion)
                    }
                }
            }
        val saveAction = requireView().findViewById<Button>(R.id.btn_bikeResults_save)
            .clicks()
            .map { BikesResultsViewAction.SaveBikesAction }

        val backAction = requireView().findViewById<TextView>(R.id.bike_results_back_textView)
            .clicks()
            .map { BikesResultsViewAction.BackAction }

        // Merges the three streams, so a tap on a row, save or back each drives the view model.
        return listOf<Observable<out BikesResultsViewAction>>(selectedBike, backAction, saveAction).mergeAll()
    }

    override fun onResume() {
        super.onResume()
        (spinnerController as MainActivity).showLoadingBar(getString(R.string.loading_bikes))
        // Shows the loading bar on each resume and hides it after 3000 ms, whether or not loading
        // has finished. The casts expect spinnerController to be a MainActivity.
        Timer("spinnerControl", false).schedule(object: TimerTask() {
            override fun run() {
                // The timer runs on its own thread, so hiding is posted to the UI thread; if the
                // fragment has lost its activity by then, nothing happens.
                activity?.runOnUiThread {
                    (spinnerController as MainActivity).hideLoadingBar()
                }
            }
        }, 3000)
    }

    override fun handleViewEvent(event: BikesResultsEvent) {
        when(event) {
            is BikesResultsEvent.BackEvent -> {
                activity?.onBackPressed()
            }
            is BikesResultsEvent.SuccessEvent -> {
                val title = getString(R.string.lanleren_bike_results_success_title)
                val message = getString(R.string.lanleren_bike_results_success_message)
                // The success message reuses showErrorDialog, and then the earn screen becomes the
                // tab root.
                showErrorDialog(title, message)
                fragmentSwapper.navigateTo(fragmentFactory.createEarnFragment(), StackState.SetRootTab)
            }
            is BikesResultsEvent.ErrorEvent -> {
                val title = getString(R.string.lanleren_bike_results_error_title)
                val message = getString(R.string.lanleren_bike_results_error_message)
                showErrorDialog(title, message)
            }
            is BikesResultsEvent.NavigateToEmailInput -> {
                // Passes an empty first argument, no second, and the event's bike, and keeps this
                // screen on the back stack.
                val destination = fragmentFactory.createEmailInputFragment("", null, event.bikeParcelable)
                fragmentSwapper.navigateTo(destination, StackState.AddToStack)
            }
        }
    }
}
