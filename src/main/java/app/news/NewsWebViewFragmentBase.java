package app.news;

import app.news.web.NewsWebViewFragment;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's NewsWebViewFragment injector builder; adds no members.
 */
public abstract class NewsWebViewFragmentBase extends AndroidInjector.Builder<NewsWebViewFragment> {
}
