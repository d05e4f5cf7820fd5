/*
 * Injector builder base for the bike results fragment.
 */
package app.addbike.step;

public abstract class StepBase extends dagger.android.AndroidInjector.Builder<BikesResultsFragment> { }
