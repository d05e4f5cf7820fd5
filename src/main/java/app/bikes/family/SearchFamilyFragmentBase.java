/*
 * Abstract Dagger Android injector builder for SearchFamilyFragment; it declares no members of its
 * own.
 */
package app.bikes.family;

public abstract class SearchFamilyFragmentBase
        extends dagger.android.AndroidInjector.Builder<SearchFamilyFragment> {
}
