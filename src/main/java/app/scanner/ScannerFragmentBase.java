/*
 * Binds Dagger's AndroidInjector.Builder to ScannerFragment, adding no members.
 */
package app.scanner;

import dagger.android.AndroidInjector;

public abstract class ScannerFragmentBase
        extends AndroidInjector.Builder<ScannerFragment> {

}
