/*
 * Legal menu screen that turns taps on three labels into actions carrying a locale-specific
 * document URL. viewActions builds one click stream per label, maps each click to its action and
 * merges them for the view model. The view model replies with a navigation event, which
 * handleViewEvent turns into a LegalWebViewFragment pushed onto the back stack. onResume sets the
 * title, passes 0 to the tab bar visibility call and shows the up arrow.
 */
package app.legal.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.merge
import app.account.navigate
import app.arch.RxFragment
import app.navigation.Navigator
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject

class LegalFragment : RxFragment<LegalViewState, LegalAction, LegalEvent>() {
    override val layoutId: Int = R.layout.legal_view
    override val viewModelClass = LegalViewModel::class

    companion object {
        /**
         * Concatenates the start string, the default locale's country, a slash, the language and
         * the ending. For example, country "US", language "en" and ending E give start + "US/en" +
         * E, with no separator added between start and country.
         */
        private fun buildLegalUrl(fragment: LegalFragment, end: String): String {
            val legalStart = fragment.getString(R.string.legal_url_start)
            val country = Locale.getDefault().country
            val language = Locale.getDefault().language
            return "$legalStart$country/$language$end"
        }
    }

    @Inject
    lateinit var fragmentSwapper: Navigator

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        activity!!.setTitle(R.string.legal_title)
        (activity as NavTabActivity).setTabBarVisibility(0)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun handleViewState(state: LegalViewState) {

    }


    override fun handleViewEvent(event: LegalEvent) {
        when (event) {
            is LegalEvent.NavigateToLegalWebViewFragment -> {
                val legalWebViewFragment = LegalWebViewFragment()
                // This key must match the one LegalWebViewFragment reads in onAttach, or that
                // screen throws or shows nothing.
                legalWebViewFragment.arguments = Bundle().apply { putString("legalUrl", event.url) }
                // AddToStack keeps this list screen underneath, so back returns to it.
                fragmentSwapper.navigate(legalWebViewFragment, Navigator.StackState.AddToStack)
            }
        }
    }

    override fun viewActions(): Observable<LegalAction> {

        // Endings are read once per viewActions call, while the locale parts are read on each
        // click.
        val end_privacy_policy = getString(R.string.legal_url_end_privacy_policy)
        val end_terms_and_conditions = getString(R.string.legal_url_end_terms_and_conditions)
        val end_terms_of_use = getString(R.string.legal_url_end_terms_of_use)


        // requireView throws if this runs before the view exists.
        val privacy = requireView().findViewById<TextView>(R.id.legal_privacy_label)
                .clicks()
                .map { LegalAction.PrivacyPolicyClick(buildLegalUrl(this, end_privacy_policy)) }

        val terms = requireView().findViewById<TextView>(R.id.legal_terms_and_conditions_label)
                .clicks()
                .map { LegalAction.TermsConditionsClick(buildLegalUrl(this, end_terms_and_conditions)) }

        val termsOfUse = requireView().findViewById<TextView>(R.id.legal_terms_of_use_label)
                .clicks()
                .map { LegalAction.TermsOfUseClick(buildLegalUrl(this, end_terms_of_use)) }

        // All three click streams are combined into the single action stream the base class hands
        // to the view model.
        return listOf(privacy, terms, termsOfUse).merge()
    }
}
