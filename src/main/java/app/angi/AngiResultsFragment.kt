/*
 * Screen for Angi registration results, run through the RxFragment action, state and event loop
 * with a view model of class AngiResultTransformer. Taps on the add button become
 * SaveAndAddClicked actions carrying the name and email read from the fragment arguments.
 * handleViewEvent answers with either an already-claimed notice or a success dialog followed by
 * navigation to the earn fragment. Each resume sets the title and back arrow and refills the list
 * with one row.
 */
package app.angi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.arch.RxFragment
import app.navigation.Navigator
import app.navigation.NavFragmentFactory
import app.util.ext.showErrorDialog
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.gear.angi.AngiResultListAdapter
import io.reactivex.Observable
import kotlinx.android.synthetic.main.results_list_view.*
import kotlin.reflect.KClass

class AngiResultsFragment : RxFragment<AngiResultListViewState, AngiAction, AngiEvent>() {
    /**
     * These lateinit fields must be assigned before onResume or a success event, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentSwapper: Navigator
    lateinit var fragmentFactory: NavFragmentFactory
    lateinit var angiResultListAdapter: AngiResultListAdapter

    /**
     * Read once on first use; a missing key gives an empty string, and requireArguments throws if
     * the fragment has no arguments.
     */
    private val customerName : String by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("CUSTOMER_NAME", "") }
    private val customerEmail : String by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("CUSTOMER_EMAIL", "") }

    override val layoutId: Int = R.layout.results_list_view
    override val viewModelClass: KClass<AngiResultTransformer> = AngiResultTransformer::class

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =

            inflater.inflate(layoutId, container, false)

    override fun handleViewEvent(event: AngiEvent) {
        when (event) {
            is AngiEvent.ShowError -> {
                showErrorDialog(getString(R.string.notice_title), getString(R.string.angi_already_claimed_dialog))
            }
            is AngiEvent.ShowSuccess -> {
                // On success the dialog is shown and the navigator then moves to a new earn
                // fragment in the same call.
                showErrorDialog(getString(R.string.lanleren_angi_results_success_title), getString(R.string.lanleren_angi_results_success_message))
                fragmentSwapper.navigate(fragmentFactory.createEarnFragment(), Navigator.StackState.SetRootTab)
            }
        }
    }

    /**
     * Every click maps to a fresh action with the same name and email, so repeated taps send
     * repeated save actions.
     */
    override fun viewActions(): Observable<AngiAction> =
             add_gear_button.clicks().map { AngiAction.SaveAndAddClicked(customerName, customerEmail) }

    override fun handleViewState(state: AngiResultListViewState) {

    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.angi_result_title)
        (activity as? AppCompatActivity)?.run {
            supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.ic_back)
                setDisplayHomeAsUpEnabled(true)
                show()
            }
        }

        // The adapter is reattached and the data reset to a single row on every resume; that row's
        // code text is the customer email.
        gear_list_view.adapter = angiResultListAdapter.adapter
        val data = listOf(AngiPresentation(customerEmail))
        angiResultListAdapter.setData(data)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object
}
