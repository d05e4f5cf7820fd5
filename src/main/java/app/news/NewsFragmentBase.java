package app.news;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's NewsFragment injector builder; adds no members.
 */
public abstract class NewsFragmentBase extends AndroidInjector.Builder<NewsFragment> {
}
