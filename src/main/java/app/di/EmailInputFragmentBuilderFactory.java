/*
 * Untyped javax.inject Provider for the MainActivityComponent's EmailInputFragmentBuilder. Every
 * get returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class EmailInputFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public EmailInputFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner EmailInputFragmentBuilder tied to this component.
      return this.module.new EmailInputFragmentBuilder(null);
   }
}
