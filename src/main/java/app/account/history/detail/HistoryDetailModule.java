package app.account.history.detail;

/**
 * Activity-level module of AppComponent; it declares nothing and is only null-checked.
 */
public final class HistoryDetailModule {
}
