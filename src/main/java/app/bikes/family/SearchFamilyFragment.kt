/*
 * Screen where the user searches for and picks a bike family for a ghost bike, then moves on to
 * saving it. The ghost serial is read from the arguments on attach. Search text, next-button
 * clicks and adapter row taps are merged into one action stream. Each view state toggles the
 * loading bar, enables Next only when a family is selected, and pushes the list and selection into
 * the adapter. spinnerController, customAdapter, fragmentSwapper and fragmentFactory are lateinit,
 * so they must be assigned before states, actions or navigation reach this fragment.
 */
package app.bikes.family

import android.content.Context
import android.widget.Button
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.arch.RxFragment
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import app.account.hideKeyboard
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.queryTextChanges
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.rxkotlin.merge

class SearchFamilyFragment :
        RxFragment<SearchFamilyViewState, SearchFamilyAction, SearchFamilyNavigation>() {

    override val layoutId = R.layout.search_family

    override val viewModelClass = SearchFamilyPresenter::class

    lateinit var spinnerController: LoadingBarHost

    lateinit var customAdapter: BikeFamilyAdapter

    private val navTabActivity: NavTabActivity by lazy { activity as NavTabActivity }

    lateinit var fragmentSwapper: Navigator

    lateinit var fragmentFactory: NavFragmentFactory

    private var ghostSerial: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When arguments exist they must hold a "ghostSerial" string, or the !! throws. Without
        // arguments the serial stays "".
        arguments?.let { bundle -> ghostSerial =  bundle.getString("ghostSerial")!! }
    }

    override fun handleViewState(state: SearchFamilyViewState) {
        if (state.isLoading) {
            spinnerController.showLoadingBar(getString(R.string.please_wait))
        } else {
            spinnerController.hideLoadingBar()
        }

        val nextButton = requireView().findViewById<Button>(R.id.search_family_submit_btn)
        // Next is enabled only while the state holds a selected family, whatever the position
        // field says.
        nextButton.isEnabled = state.bikeFamilySelected != null
        // Both branches pass the same value, the position or null. Each state replaces the whole
        // adapter list and redraws it.
        state.bikeFamilySelectedPosition?.let {
            customAdapter.setBikeFamilies(state.bikeFamilyList, it)
        } ?:run {
            customAdapter.setBikeFamilies(state.bikeFamilyList, null)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(R.string.family_name_title))
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        navTabActivity.setTabBarVisibility(0)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.search_family_recyclerView)
        // The layout manager and adapter are attached again on every resume, reusing the same
        // customAdapter instance.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = customAdapter
    }



    /**
     * RxBinding's queryTextChanges emits the current query as soon as it is subscribed, so a
     * SearchStringChanged arrives before any typing. The Next mapping reads ghostSerial at each
     * click.
     */
    override fun viewActions(): Observable<SearchFamilyAction> =
            listOf<Observable<SearchFamilyAction>>(
                    requireView().findViewById<SearchView>(R.id.search_family_searchView).
                    queryTextChanges().map { text -> SearchFamilyAction.SearchStringChanged(text.toString())},
                    requireView().findViewById<Button>(R.id.search_family_submit_btn).
                    clicks().map { SearchFamilyAction.NextButtonClicked(ghostSerial)},
                    customAdapter.clicks.map(::toViewAction)
            ).merge()

    /**
     * Every row tap hides the keyboard as a side effect before it becomes a BikeFamilySelected
     * action.
     */
    private fun toViewAction(event: BikeFamilyViewEvent): SearchFamilyAction {
        activity?.let { hideKeyboard(it) }
        val familySelectedEvent = event as BikeFamilyViewEvent.BikeFamilyClicked
       return SearchFamilyAction.BikeFamilySelected(familySelectedEvent.bikeFamily, familySelectedEvent.position)
    }

    override fun handleViewEvent(event: SearchFamilyNavigation) {
        // Other navigation events are ignored. The result screen gets the family data from the
        // event and the serial held by this fragment, and goes onto the back stack.
        if (event is SearchFamilyNavigation.NavigateToResult) {
            fragmentSwapper.navigate(fragmentFactory.createSaveGhostBikeFragment(event.familyId, event.familyName,
                    event.familyPhotoUrl, ghostSerial, event.bikeParcelable),
                    Navigator.StackState.AddToStack)
        }
    }

    companion object
}
