package app.account.history.detail;

import app.history.detail.HistoryDetailFragment;

import dagger.android.AndroidInjector;

/**
 * Typed base bound to HistoryDetailFragment; adds no members.
 */
public abstract class HistoryDetailFragmentBase
        extends AndroidInjector.Builder<HistoryDetailFragment> {
}
