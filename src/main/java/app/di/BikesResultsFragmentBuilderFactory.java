/*
 * Untyped javax.inject Provider for the MainActivityComponent's BikesResultsFragmentBuilder. The
 * component is fixed at construction, and each get returns an Object.
 */
package app.di;

import javax.inject.Provider;

public class BikesResultsFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public BikesResultsFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner BikesResultsFragmentBuilder tied to this component.
      return this.module.new BikesResultsFragmentBuilder(null);
   }
}
