package app.role;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's RoleFragment injector builder; adds no members.
 */
public abstract class RoleFragmentBase extends AndroidInjector.Builder<RoleFragment> {
}
