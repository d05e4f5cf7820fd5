package app;

import app.timezone.DatePickerFragment;

import dagger.android.AndroidInjector;

/**
 * Typed base of AppComponent's DatePickerFragment injector builder; adds no members.
 */
public abstract class DatePickerFragmentBase extends AndroidInjector.Builder<DatePickerFragment> {
}
