/*
 * Fixes Dagger's AndroidInjector.Builder type to ScannedValidationFragment; declares no members.
 */
package app.scanner;

import app.bikes.scan.ScannedValidationFragment;

import dagger.android.AndroidInjector;

public abstract class ScannedValidationFragmentBase
        extends AndroidInjector.Builder<ScannedValidationFragment> {
}
