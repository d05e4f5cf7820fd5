package app.navigation;

/**
 * Activity-level module of AppComponent; it declares nothing and is only null-checked.
 */
public final class MainActivityModule {
}
