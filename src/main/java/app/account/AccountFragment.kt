/*
 * Shows the account screen as a list, turning its clicks into view actions and its effects into
 * navigation or an email chooser. State arrives in handleViewState, which adds a Legal row to the
 * given rows, sorts them by field code and hands them to the injected adapter. viewActions maps
 * the adapter's click stream to AccountViewAction values. handleViewEvent turns each AccountEffect
 * into a pushed screen or a send intent. onResume attaches the adapter to the RecyclerView and
 * sets up the tab bar each time the screen comes back.
 */
package app.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.arch.RxFragment
import com.dorsavia.core.android.NavTabActivity
import app.dialogs.TabHighlighter
import app.legal.ui.LegalFragment
import app.lanleren.location.stores.SelectStoreFragment
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.profile.MainSection
import app.profile.ProfileField
import app.role.RoleFragment
import app.scan.history.ScannedHistoryFragment
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Top-level helper so each effect branch reads the same way; it only forwards to
 * Navigator.navigate.
 */
private fun navigateTo(navigator: Navigator, fragment: Fragment, stackState: Navigator.StackState) = navigator.navigate(fragment, stackState)

class AccountFragment : RxFragment<AccountViewState, AccountViewAction, AccountEffect>() {

    @Inject
    lateinit var fragmentSwapper: Navigator
    @Inject
    lateinit var fragmentFactory: NavFragmentFactory
    @Inject
    lateinit var navTabHelper : TabHighlighter

    // Lazy cast: the hosting activity must be a NavTabActivity, or the first use in onResume
    // throws ClassCastException.
    private val navTabActivity: NavTabActivity by lazy {activity as NavTabActivity}
    @Inject
    lateinit var customAdapter: AccountListAdapter
    override val viewModelClass: KClass<AccountViewModel> = AccountViewModel::class
    override val layoutId: Int = R.layout.lanleren_account_fragment

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun handleViewState(state: AccountViewState) {
        // The adapter reads its strings through this context, so it is set before any bind; the !!
        // throws if the fragment is detached.
        customAdapter.context = this.context!!
        val legalLabel = customAdapter.context.getString(R.string.legal_label)
        // The Legal row is added here, not by the state, and sorting by ProfileField code fixes
        // the row order that the adapter's position-based headers and sign-out button depend on;
        // whichever row sorts last gets sign-out.
        customAdapter.items = state.accountListData.plus(AccountListData(legalLabel,"", ProfileField.LEGAL))
            .sortedWith(ListDataComparator())
        // items is replaced wholesale with no diff, so every row is redrawn.
        customAdapter.notifyDataSetChanged()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the Profile tab is highlighted again after returning from a
        // pushed screen.
        navTabHelper.activity = requireActivity()
        navTabHelper.tabBarHost = navTabActivity
        navTabHelper.currentTab = MainSection.PROFILE
        navTabHelper.highlightCurrentTab()
        activity?.title = ""
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        // The 0 passed here is the value of View.VISIBLE in Android, so the tab bar is shown.
        navTabActivity.setTabBarVisibility(0)
        // Layout manager and adapter are set again on each resume, always pointing the list at the
        // same injected adapter.
        requireView().findViewById<RecyclerView>(R.id.account_recyclerView).layoutManager = LinearLayoutManager(this.context)
        requireView().findViewById<RecyclerView>(R.id.account_recyclerView).adapter = customAdapter
    }

    override fun viewActions(): Observable<AccountViewAction> {
        // Each click becomes exactly one view action; the when is exhaustive over the sealed
        // class, so a new click type must be mapped here.
        return customAdapter.clicks.map {
            when (it) {
                is AccountAdapterItemClick.AccountDataItemClicked -> AccountViewAction.AccountListOptionClicked(it.listData)
                is AccountAdapterItemClick.SignOutClicked -> AccountViewAction.SignOutAction
            }
        }
    }

    override fun handleViewEvent(event: AccountEffect) {
        when (event) {
            is AccountEffect.NavigateToCountries -> navigateTo(fragmentSwapper, fragmentFactory.createLocationsFragment(false), Navigator.StackState.AddToStack)
            is AccountEffect.NavigateToStores -> navigateTo(fragmentSwapper, SelectStoreFragment().apply { arguments = Bundle().apply { putBoolean("loginFlowBool", false) } }, Navigator.StackState.AddToStack)
            is AccountEffect.NavigateToRoles -> navigateTo(fragmentSwapper, RoleFragment().apply { arguments = Bundle().apply { putBoolean("loginFlowBool", false) } }, Navigator.StackState.AddToStack)
            is AccountEffect.NavigateToLegal -> navigateTo(fragmentSwapper, LegalFragment(), Navigator.StackState.AddToStack)
            is AccountEffect.SendEmailIntent -> {
                // Send intent built from the recipient and subject carried by the effect; no body
                // text is added.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    data = Uri.parse("mailto:")
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(event.recipient))
                    putExtra(Intent.EXTRA_SUBJECT, event.subject)
                }
                // Any exception from starting the chooser is shown as a long toast with its
                // message instead of crashing the screen.
                try {
                    startActivity(Intent.createChooser(intent, "mailto:"))
                } catch (e: Exception) {
                    Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                }
            }
            is AccountEffect.NavigateToScannedHistory -> navigateTo(fragmentSwapper, fragmentFactory.createScannedHistoryFragment(event.scannerType, ScannedHistoryFragment.HistoryType.PENDING), Navigator.StackState.AddToStack)
        }
    }
}
