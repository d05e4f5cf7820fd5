/*
 * Untyped javax.inject Provider for the MainActivityComponent's LocationsFragmentBuilder. Every
 * get returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class LocationsFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public LocationsFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner LocationsFragmentBuilder tied to this component.
      return this.module.new LocationsFragmentBuilder(null);
   }
}
