/*
 * Untyped javax.inject Provider for the MainActivityComponent's EarnFragmentBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class EarnFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public EarnFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner EarnFragmentBuilder tied to this component.
      return this.module.new EarnFragmentBuilder(null);
   }
}
