/*
 * Lists roles for selection and turns taps into view actions for the RxFragment base. Save clicks
 * become RoleNone and list taps become RoleChosen, and the two are merged into one stream. Each
 * view state replaces the adapter's list and enables save only if some role is selected. A Dismiss
 * event navigates to the News root tab in the login flow and to the Account tab otherwise.
 */
package app.role

import android.content.Context
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountFragment
import app.account.lazyActivity
import app.account.mergeAll
import app.account.navigateTo
import app.arch.RxFragment
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.news.NewsFragment
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

class RoleFragment : RxFragment<RoleViewState, RoleViewAction, RoleAction>() {

    private val viewModelProvider = RoleViewModel::class
    private val navTabActivity by lazyActivity { activity as NavTabActivity }
    override val layoutId: Int = R.layout.lanleren_role_fragment
    /**
     * Must be assigned before viewActions, handleViewState or onResume reads it, otherwise access
     * throws.
     */
    lateinit var customAdapter: RoleListAdapter
    /**
     * Defaults to true, and keeps that value only when the fragment has no arguments.
     */
    private var loginFlow: Boolean = true
    @Inject
    lateinit var fragmentSwapper: Navigator
    @Inject
    lateinit var fragmentFactory: NavFragmentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // If arguments exist but lack this key, getBoolean returns false, which switches to
            // the Account destination.
            loginFlow = getBoolean("loginFlowBool")
        }
    }

    override val viewModelClass = viewModelProvider

    override fun viewActions(): Observable<RoleViewAction> {
        val saveButton = requireView().findViewById<Button>(R.id.role_save_btn)
        val saveClicks = saveButton.clicks()
                .map(ToRoleNone())
        // The when has only one branch because the sealed class has only one subtype, so each tap
        // becomes RoleChosen carrying the tapped role.
        val listClicks = customAdapter.clicks.map(FunctionWrapper{
            it : RoleListAdapterClick -> when(it){
                is RoleListAdapterClick.RoleItemClick -> RoleViewAction.RoleChosen(it.roleItem)
            }
        })

        return mergeAll(listOf(saveClicks, listClicks))
    }

    override fun handleViewState(state: RoleViewState) {
        customAdapter.roles = state.roles
        // The whole list is replaced, so every row is rebound.
        customAdapter.notifyDataSetChanged()
        // For example, an empty list or one where every role is unselected gives false and
        // disables save.
        val anyItemIsSelected = state.roles.any { it.isSelected }
        val saveButton = requireView().findViewById<Button>(R.id.role_save_btn)
        saveButton.setEnabled(anyItemIsSelected)
    }

  override fun onResume() {
    super.onResume()
    activity?.title =  getString(R.string.lanleren_title_select_role)
    (activity as? AppCompatActivity)?.let{ it.getSupportActionBar()?.setHomeAsUpIndicator(R.drawable.ic_back)
      it.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true);
    }
    navTabActivity.setTabBarVisibility(8)
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.role_recyclerView)
    // The layout manager and adapter are assigned again on each resume, after customAdapter must
    // already be set.
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = customAdapter
  }

    override fun handleViewEvent(event: RoleAction) {
        // Any other RoleAction is ignored.
        if (event is RoleAction.Dismiss) {
            if (loginFlow) {
                fragmentSwapper.navigateTo(fragmentFactory.create(NewsFragment::class), Navigator.StackState.SetRootTab)
            } else {
                fragmentSwapper.navigateTo(fragmentFactory.create(AccountFragment::class), Navigator.StackState.SetRootTab)
            }
        }
    }

    /**
     * Ignores its input and always returns RoleNone.
     */
    private class ToRoleNone : Function<Any, RoleViewAction> {
        override fun apply(o: Any): RoleViewAction {
            return RoleViewAction.RoleNone
        }
    }



    companion object
}
