package app.timeout;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's TimeoutDialog injector builder; adds no members.
 */
public abstract class TimeoutDialogBase extends AndroidInjector.Builder<TimeoutDialog> {
}
