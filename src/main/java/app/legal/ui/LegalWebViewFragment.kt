/*
 * Shows one legal document in a WebView. The URL arrives as the "legalUrl" argument, is read in
 * onAttach, and is loaded in onResume. Before loading, a client is set that keeps followed links
 * inside the same view. onResume also sets the title and action bar the same way the list screen
 * does.
 */
package app.legal.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R

class LegalWebViewFragment : Fragment() {

    /**
     * Stays empty if the fragment has no arguments.
     */
    private var legalUrl: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.also {
            // A bundle that lacks this key makes the !! throw here.
            legalUrl = it.getString("legalUrl")!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.legal_webview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        activity!!.setTitle(R.string.legal_title)
        (activity as NavTabActivity).setTabBarVisibility(0)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        requireView().findViewById<WebView>(R.id.legals_webview).webViewClient = LegalWebViewClient()
        // This runs on every resume, so the page reloads from legalUrl each time the screen comes
        // back.
        requireView().findViewById<WebView>(R.id.legals_webview).loadUrl(legalUrl)
    }


    // Keeps every followed link inside this WebView
    class LegalWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            // Returning true tells the WebView the load was already handled, since it was started
            // in this same view.
            return true
        }
    }
}
