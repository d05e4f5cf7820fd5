/*
 * Untyped javax.inject Provider for the MainActivityComponent's SearchFamilyFragmentBuilder. The
 * component is fixed at construction, and each get returns an Object.
 */
package app.di;

import javax.inject.Provider;

public class SearchFamilyFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public SearchFamilyFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner SearchFamilyFragmentBuilder tied to this component.
      return this.module.new SearchFamilyFragmentBuilder(null);
   }
}
