package app.account;

import app.legal.ui.LegalFragment;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's LegalFragment injector builder; adds no members.
 */
public abstract class LegalFragmentBase extends AndroidInjector.Builder<LegalFragment> {
}
