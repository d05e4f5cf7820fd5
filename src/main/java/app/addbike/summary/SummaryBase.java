/*
 * Injector builder base for the save ghost bike fragment.
 */
package app.addbike.summary;

public abstract class SummaryBase extends dagger.android.AndroidInjector.Builder<SaveGhostBikeFragment> { }
