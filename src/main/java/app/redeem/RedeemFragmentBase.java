package app.redeem;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's RedeemFragment injector builder; adds no members.
 */
public abstract class RedeemFragmentBase extends AndroidInjector.Builder<RedeemFragment> {
}
