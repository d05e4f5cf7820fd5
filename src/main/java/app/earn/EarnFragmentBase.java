package app.earn;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's EarnFragment injector builder; adds no members.
 */
public abstract class EarnFragmentBase extends AndroidInjector.Builder<EarnFragment> {
}
