package app.location.stores;

import app.lanleren.location.stores.SelectStoreFragment;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's SelectStoreFragment injector builder; adds no members.
 */
public abstract class SelectStoreFragmentBase extends AndroidInjector.Builder<SelectStoreFragment> {
}
