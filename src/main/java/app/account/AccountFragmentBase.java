package app.account;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's AccountFragment injector builder; adds no members.
 */
public abstract class AccountFragmentBase extends AndroidInjector.Builder<AccountFragment> {
}
