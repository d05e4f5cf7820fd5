/*
 * Untyped javax.inject Provider for the MainActivityComponent's AngiResultsFragmentBuilder. Every
 * get returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class AngiResultsFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public AngiResultsFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner AngiResultsFragmentBuilder tied to this component.
      return this.module.new AngiResultsFragmentBuilder(null);
   }
}
