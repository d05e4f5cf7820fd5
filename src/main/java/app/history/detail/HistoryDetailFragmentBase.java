package app.history.detail;

import dagger.android.AndroidInjector;

/**
 * Typed base bound to HistoryDetailFragment; adds no members.
 */
public abstract class HistoryDetailFragmentBase
        extends AndroidInjector.Builder<HistoryDetailFragment> {
}
