/*
 * Injector builder base for the serial number validation fragment.
 */
package app.addbike;

public abstract class AddBikeBase extends dagger.android.AndroidInjector.Builder<SerialNumberValidationFragment> { }
