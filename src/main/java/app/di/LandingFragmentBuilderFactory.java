/*
 * Untyped javax.inject Provider for the MainActivityComponent's LandingFragmentBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class LandingFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public LandingFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner LandingFragmentBuilder tied to this component.
      return this.module.new LandingFragmentBuilder(null);
   }
}
