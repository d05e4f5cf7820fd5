/*
 * Shows a news link in a WebView. The URL is read from the fragment arguments on attach and loaded
 * on every start. The fragment plugs into the RxFragment and view-model pair, but its action
 * source never emits and its state and event handlers are empty. As a result, the view model only
 * produces its starting state. On start the fragment also sets the title, sets the host's tab bar
 * visibility and enables the up button.
 */
package app.news.web

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.arch.RxFragment
import app.dialog.TabBarHost
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class NewsWebViewFragment : RxFragment<NewsWebViewState, NewsWebViewAction, NewsWebViewEvent>() {

    private var newsUrl: String = ""

    /**
     * Observable.create with a no-op subscribe never emits or completes, so no LoadAction ever
     * reaches the view model.
     */
    override fun viewActions(): Observable<NewsWebViewAction> = Observable.create(EmptyActionSource)

    /**
     * This layout must contain the view with id legals_webview that onStart looks up.
     */
    override val layoutId = R.layout.legal_webview

    override val viewModelClass = NewsWebViewModel::class

    override fun handleViewEvent(event: NewsWebViewEvent) {
    }

    override fun handleViewState(state: NewsWebViewState) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // If arguments exist they must contain "newsUrl", otherwise !! throws. Without
            // arguments, newsUrl keeps its initial value.
            newsUrl = it.getString("newsUrl")!!
        }
    }

    override fun onStart() {
        super.onStart()

        // The host must be an AppCompatActivity that implements TabBarHost and has a support
        // action bar, otherwise these casts and !! calls throw.
        activity!!.setTitle(R.string.news_tab)
        (activity as TabBarHost).setTabBarVisibility(0)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true);

        val webView : WebView = requireView().findViewById(R.id.legals_webview)
        webView.settings.javaScriptEnabled = true
        // This runs in every onStart, so returning to the fragment reloads the page.
        webView.loadUrl(newsUrl)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Source that never emits any view action
    private object EmptyActionSource : ObservableOnSubscribe<NewsWebViewAction> {
        override fun subscribe(emitter: ObservableEmitter<NewsWebViewAction>) {
        }
    }
}
