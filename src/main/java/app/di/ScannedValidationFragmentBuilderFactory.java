/*
 * Untyped javax.inject Provider for the MainActivityComponent's ScannedValidationFragmentBuilder.
 * The component is fixed at construction, and each get returns an Object.
 */
package app.di;

import javax.inject.Provider;

public class ScannedValidationFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ScannedValidationFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ScannedValidationFragmentBuilder tied to this component.
      return this.module.new ScannedValidationFragmentBuilder(null);
   }
}
