package app.account;

import app.scan.history.ScannedHistoryFragment;

import dagger.android.AndroidInjector;

/**
 * Typed base bound to ScannedHistoryFragment; adds no members.
 */
public abstract class ScannedHistoryFragmentBase
        extends AndroidInjector.Builder<ScannedHistoryFragment> {
}
