/*
 * A country picker screen with a search box, built on RxFragment. User input leaves through
 * viewActions as LocationsViewAction values. Incoming states refresh the list and spinner in
 * handleViewState, and one-off events pick the next screen in handleViewEvent. The loginFlowBool
 * argument read in onAttach is copied into each state and decides whether the store screen
 * receives that flag. The list's layout manager and adapter are attached in onResume.
 */
package app.location

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.hideKeyboard
import app.account.mergeAll
import app.account.navigate
import com.dorsavia.core.android.NavTabActivity
import app.arch.RxFragment
import app.lanleren.location.stores.SelectStoreFragment
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import app.news.NewsFragment
import com.dorsavia.lanleren.R
import com.jakewharton.rxbinding2.widget.queryTextChanges
import io.reactivex.Observable
import io.reactivex.functions.Function

class LocationsFragment: RxFragment<LocationsViewState, LocationsViewAction, LocationsFragmentEvent>() {

    override val viewModelClass = LocationsViewModel::class
    override val layoutId = R.layout.lanleren_locations_view  // R class for location view xml
    /**
     * The cast runs on first read and throws if the host activity is not a NavTabActivity.
     */
    val navTabActivity by lazy {
        activity as NavTabActivity
    }
    /**
     * These are lateinit, so each must be assigned before its first use; reading one unset throws.
     */
    lateinit var spinnerController: LoadingBarHost  // Shows and hides the loading spinner
    lateinit var fragmentFactory: NavFragmentFactory
    lateinit var fragmentSwapper: Navigator
    lateinit var customAdapter: LocationsAdapter  // Lists the countries
    private var loginFlowEnabled: Boolean = true  // Decides which screen comes next

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // The flag stays true only when there are no arguments at all. When arguments exist, a
            // missing loginFlowBool key reads as false.
            loginFlowEnabled = it.getBoolean("loginFlowBool")
        }
    }

    override fun handleViewState(viewState: LocationsViewState) {
        // This writes the fragment's flag into the incoming state object.
        viewState.loginFlow = this.loginFlowEnabled
        customAdapter.countries = viewState.countries
        // The whole list is redrawn on every state, not just the rows that changed.
        customAdapter.notifyDataSetChanged()

        // Location list
        requireView().findViewById<RecyclerView>(R.id.countries_list).visibility =
            if (viewState.shouldShowCountries) View.VISIBLE else View.INVISIBLE

        // The spinner follows isLoading on each state, so a later state with isLoading false hides
        // it.
        if(viewState.isLoading) {
            spinnerController.showLoadingBar(getString(R.string.please_wait))
        } else {
            spinnerController.hideLoadingBar()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.lanleren_title_location)
        navTabActivity.setTabBarVisibility(8)

        requireView().findViewById<TextView>(R.id.no_retailers_message_textView).visibility =
            View.GONE

        // This runs on every resume, so customAdapter must already be set by then.
        with(requireView().findViewById<RecyclerView>(R.id.countries_list)) {
            layoutManager = LinearLayoutManager(context)
            adapter = customAdapter
        }
    }

    override fun handleViewEvent(viewEvent: LocationsFragmentEvent) {
        when (viewEvent) {
            is LocationsFragmentEvent.OpenStoreList -> {
                // In the login flow the store screen gets no arguments. Otherwise it gets
                // loginFlowBool false, which passes the flag on the same way this fragment
                // received it.
                if (this.loginFlowEnabled) {
                    fragmentSwapper.navigate(
                        SelectStoreFragment(),
                        backStackMode = Navigator.StackState.AddToStack
                    )
                } else {
                    val storeFragment = SelectStoreFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("loginFlowBool", false)
                    storeFragment.arguments = bundle
                    fragmentSwapper.navigate(
                        storeFragment,
                        backStackMode = Navigator.StackState.AddToStack
                    )
                }
            }

            is LocationsFragmentEvent.OpenNextScreen -> {
                // The fragment factory has to be set before the next screen is opened.
                fragmentSwapper.navigate(
                    fragmentFactory.let { NewsFragment() },
                    backStackMode = Navigator.StackState.SetRootTab
                )
            }
        }


    }

    override fun viewActions(): Observable<LocationsViewAction> {
        val countrySearchView = requireView().findViewById<SearchView>(R.id.searchView_countryList)
        // queryTextChanges emits the current query as soon as it is subscribed, followed by each
        // edit. Each value becomes a SearchStringChange.
        val filterActions = countrySearchView.queryTextChanges().map(SearchTextMapper)
        val adapterActions = customAdapter.clicks.map(FunctionMapper(::toViewAction))

        // Search and click actions are merged into one stream, keeping the order in which they
        // occur.
        return mergeAll(listOf(filterActions, adapterActions))
    }

    /**
     * As a side effect, this hides the keyboard for each click before the CountryChosen action
     * goes out.
     */
    private fun toViewAction(actions: LocationsAdapterClicks): LocationsViewAction {
        activity?.let {
            hideKeyboard(it)
        }

        return when (actions) {
            is LocationsAdapterClicks.CountryClicked -> LocationsViewAction.CountryChosen(actions.country)
        }
    }

    object SearchTextMapper : Function<CharSequence, LocationsViewAction> {
        override fun apply(o: CharSequence): LocationsViewAction {
            return LocationsViewAction.SearchStringChange(o.toString())
        }
    }

    /**
     * This only enables the options menu. The list itself is set up in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
    }

}
