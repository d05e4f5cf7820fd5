/*
 * Screen where the user searches for and picks a store, wired to `SelectStoreViewModel` through
 * `RxFragment`'s state, action and event loop. Typing and row taps become view actions. Each new
 * state is pushed into the injected adapter and toggles the no-retailers message. A `Proceed`
 * event navigates onward, to the role screen or the account screen depending on the `loginFlow`
 * flag read from the fragment's arguments.
 */
package app.lanleren.location.stores

import android.content.Context
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountFragment
import app.account.hideKeyboard
import app.account.mergeObservables
import app.account.navigateTo
import app.account.safeLazy
import app.arch.RxFragment
import com.dorsavia.core.android.NavTabActivity
import app.lanleren.location.stores.SelectStoreViewAction.SearchStringChange
import app.lanleren.location.stores.SelectStoreViewAction.StoreChosen
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.role.RoleFragment
import com.jakewharton.rxbinding2.widget.queryTextChanges
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import javax.inject.Inject

class SelectStoreFragment : RxFragment<SelectStoreViewState, SelectStoreViewAction, SelectStoreEvent>() {

    @Inject
    lateinit var fragmentSwapper: Navigator

    @Inject
    lateinit var fragmentFactory: NavFragmentFactory

    override val layoutId: Int = R.layout.lanleren_locations_view

    override val viewModelClass = SelectStoreViewModel::class

    /**
     * This stays true when the fragment is created without arguments; only `onAttach` changes it.
     */
    private var loginFlow: Boolean = true

    private val navTabActivity: NavTabActivity by safeLazy { activity as NavTabActivity }

    @Inject
    lateinit var customAdapter: SelectStoreAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            // A Bundle that lacks the "loginFlowBool" key yields false here. So arguments that are
            // present but missing the key switch the screen to the non-login path.
            loginFlow = arguments!!.getBoolean("loginFlowBool")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun handleViewState(state: SelectStoreViewState) {
        state.isLoginFlow  = loginFlow
        customAdapter.stores = state.stores
        // The adapter does not notify itself when its list is replaced, so this full refresh is
        // what redraws the rows.
        customAdapter.notifyDataSetChanged()
        if(state.showNoRetailersMessage) requireView().findViewById<TextView>(R.id.no_retailers_message_textView).visibility = View.VISIBLE else requireView().findViewById<TextView>(R.id.no_retailers_message_textView).visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()

        activity?.setTitle(getString(R.string.lanleren_title_select_store))
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(
            R.drawable.ic_back
        )
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val searchView = requireView().findViewById<SearchView>(R.id.searchView_countryList)

        searchView.queryHint = getString(R.string.lanleren_list_store_query_hint)

        navTabActivity.setTabBarVisibility(8)

        // `onStart` runs again each time the screen returns to the foreground, so a new layout
        // manager and the adapter are assigned to the list every time.
        val storesList: RecyclerView = requireView().findViewById<RecyclerView>(R.id.countries_list)
        storesList.apply {
            // set a LinearLayoutManager to handle Android
            // RecyclerView behavior
            layoutManager = LinearLayoutManager(this@SelectStoreFragment.context)

            // set the RecyclerView adapter
            adapter = customAdapter
            // A fresh LinearLayoutManager is vertical, matching the list's own manager. Added on the
            // first start only.
            if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(context, LinearLayoutManager(this@SelectStoreFragment.context).orientation))
        }
    }
    override fun handleViewEvent(event: SelectStoreEvent) {
        when (event) {
            is SelectStoreEvent.Proceed -> {
                // In the login flow the role screen is added to the stack, so back returns here.
                // Otherwise the stack is cleared and the account screen replaces it.
                if (loginFlow) {
                    fragmentSwapper.navigateTo(
                        fragmentFactory.let { RoleFragment() },
                        Navigator.StackState.AddToStack
                    )
                }else {
                    fragmentSwapper.navigateTo(
                        fragmentFactory.let { AccountFragment() },
                        Navigator.StackState.ClearStack
                    )
                }
            }
        }
    }

    override fun viewActions(): Observable<SelectStoreViewAction> {

        val searchView = requireView().findViewById<SearchView>(R.id.searchView_countryList)

        // RxBinding's `queryTextChanges` emits the current query on subscription. So the view
        // model receives a first search string, empty for a fresh field, before any typing.
        val searchStoresEvents = searchView.queryTextChanges()
            .map { SearchStringChange(it.toString()) }

        val clicks = customAdapter.clickEvents.map {
            when (it) {
                is SelectStoreAdapterClick.StoreClicked -> {
                    // The keyboard is hidden as a side effect inside `map`, once per tap, before
                    // the choice reaches the view model.
                    activity?.hideKeyboard()
                    StoreChosen(it.store)
                }
            }
        }

        // Both streams feed one action stream and neither is debounced, so every keystroke
        // triggers a fresh filter in the view model.
        return mergeObservables(
            listOf(
                searchStoresEvents,
                clicks
            )
        )
    }
}
