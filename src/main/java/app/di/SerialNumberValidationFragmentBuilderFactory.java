/*
 * Untyped javax.inject Provider for the MainActivityComponent's
 * SerialNumberValidationFragmentBuilder. The component is fixed at construction, and each get
 * returns an Object.
 */
package app.di;

import javax.inject.Provider;

public class SerialNumberValidationFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public SerialNumberValidationFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner SerialNumberValidationFragmentBuilder tied to this component.
      return this.module.new SerialNumberValidationFragmentBuilder(null);
   }
}
