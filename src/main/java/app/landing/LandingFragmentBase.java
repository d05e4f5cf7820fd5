package app.landing;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's LandingFragment injector builder; adds no members.
 */
public abstract class LandingFragmentBase extends AndroidInjector.Builder<LandingFragment> {
}
