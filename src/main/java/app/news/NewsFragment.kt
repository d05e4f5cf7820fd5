/*
 * Shows the news list screen: it renders each NewsListViewState, turns adapter row taps into
 * NewsAction values and carries out NewsNavigation events. The overrides give RxFragment the view
 * model class, the action stream and the state and event handlers. The injected NewsAdapter serves
 * both rendering and the click stream, and both onResume and handleViewState attach it to the
 * RecyclerView.
 */
package app.news

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.mergeStreams
import app.account.streamListOf
import app.arch.RxFragment
import app.dialogs.TabHighlighter
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import app.news.web.NewsWebViewFragment
import app.profile.MainSection
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import com.shuhart.stickyheader.StickyHeaderItemDecorator
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import javax.inject.Inject

class NewsFragment: RxFragment<NewsListViewState, NewsAction, NewsNavigation>() {

    override val layoutId = R.layout.news_list_fragment

    @Inject lateinit var spinnerController: LoadingBarHost

    @Inject lateinit var navTabHelper: TabHighlighter

    @Inject
    lateinit var customAdapter: NewsAdapter

    @Inject lateinit var fragmentFactory: NavFragmentFactory
    @Inject lateinit var fragmentSwapper: Navigator
    /**
     * Lazy cast of the host activity; the first access throws ClassCastException if the host is
     * not a NavTabActivity.
     */
    private val navTabActivity by lazy { activity as NavTabActivity }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val viewModelClass = NewsListViewModel::class

    override fun handleViewState(state: NewsListViewState) {
        if(state.isLoading){
            // Falls back to an empty message when the fragment has no context.
            val loadingMessage = context?.getString(R.string.please_wait)?:""
            spinnerController.showLoadingBar(loadingMessage)
        }else{
            spinnerController.hideLoadingBar()
        }
        // A null or empty list leaves the adapter's previous rows in place.
        if(!state.sectionsList.isNullOrEmpty()){
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.news_recyclerview)
            // Layout manager and adapter are reassigned on every non-empty state, not just the
            // first.
            recyclerView.layoutManager = LinearLayoutManager(context)
            val recyclerView1 = requireView().findViewById<RecyclerView>(R.id.news_recyclerview)
            recyclerView1.adapter = customAdapter
            // A new decorator is built on each render, but below it is attached only when the list
            // has no decoration yet, so decorations don't stack.
            val stickyHeaders = StickyHeaderItemDecorator(customAdapter)
            customAdapter.setContent(state.sectionsList)
            // Attaches the sticky header decoration to the list
            val recyclerView2 = view?.findViewById<RecyclerView>(R.id.news_recyclerview)
            // If the view is gone, recyclerView2 is null, null == 0 is false, and nothing is
            // attached.
            if (recyclerView2?.itemDecorationCount == 0) stickyHeaders.attachToRecyclerView(recyclerView2)
        }

        if(state.showNoStoryDialog){
           // The no-bulletins panel's visibility is set on every state to match showNoStoryDialog.
           requireView().findViewById<View>(R.id.nlf_no_bulletins_dialog).run { visibility = View.VISIBLE }
        }else{
            requireView().findViewById<View>(R.id.nlf_no_bulletins_dialog).run { visibility = View.GONE }
        }
    }

    override fun handleViewEvent(event: NewsNavigation) {
        when (event) {
            is NewsNavigation.NavigateToNewsWebView -> {
                val url = event.news.linkUrl
                val newsWebViewFragment = NewsWebViewFragment()
                val  bundle = Bundle()
                // The story's link URL travels in the fragment arguments under the key newsUrl.
                bundle.putString("newsUrl", url)
                newsWebViewFragment.arguments = bundle
                fragmentSwapper.navigate(newsWebViewFragment, Navigator.StackState.AddToStack)
            }
            is NewsNavigation.NavigateToStoreSetup -> {
                // Opens the locations screen in login-flow mode using StackState.SetRootTab
                // instead of AddToStack.
                fragmentSwapper.navigate(fragmentFactory.createLocationsFragment(loginFlow = true), Navigator.StackState.SetRootTab)
            }
        }
    }

    /**
     * Each adapter tap maps one-to-one to NewsAction.NewsItemClicked carrying the same News; a
     * mapper is built per click and applied at once, and streamListOf holds this single stream
     * before mergeStreams combines it.
     */
    override fun viewActions(): Observable<NewsAction> =
            customAdapter.clickStream.let { clicks ->
                streamListOf(
                        clicks.map { click ->
                            NewsActionMapper { item ->
                                when (item) {
                                    is NewsListItemClick.NewsItemSelected
                                    -> NewsAction.NewsItemClicked(item.news)
                                }
                            }.apply(click)
                        }
                )
            }.mergeStreams()

    override fun onResume() {
        super.onResume()
        // Activity, tab bar host and current tab are all assigned before highlightCurrentTab runs
        // in the same block.
        navTabHelper.run {
            activity = requireActivity()
            tabBarHost = navTabActivity
            currentTab = MainSection.NEWS
            highlightCurrentTab()
        }
        // Without a context the title argument becomes null.
        activity?.setTitle(context?.getString(R.string.news_tab))
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        navTabActivity.setTabBarVisibility(0)
        // Layout manager and adapter are attached on every resume, even before any state has
        // rendered.
        val recyclerView1 = requireView().findViewById<RecyclerView>(R.id.news_recyclerview)
        recyclerView1.layoutManager = LinearLayoutManager(context)
        val recyclerView2 = requireView().findViewById<RecyclerView>(R.id.news_recyclerview)
        recyclerView2.adapter = customAdapter
    }
}
