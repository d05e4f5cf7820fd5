/*
 * Injector builder base for the Angi results fragment.
 */
package app.angi;

public abstract class AngiCardBase extends dagger.android.AndroidInjector.Builder<AngiResultsFragment> { }
