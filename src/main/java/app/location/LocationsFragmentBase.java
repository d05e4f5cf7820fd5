package app.location;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's LocationsFragment injector builder; adds no members.
 */
public abstract class LocationsFragmentBase extends AndroidInjector.Builder<LocationsFragment> {
}
