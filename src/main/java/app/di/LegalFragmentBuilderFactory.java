/*
 * Untyped javax.inject Provider for the MainActivityComponent's LegalFragmentBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class LegalFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public LegalFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner LegalFragmentBuilder tied to this component.
      return this.module.new LegalFragmentBuilder(null);
   }
}
