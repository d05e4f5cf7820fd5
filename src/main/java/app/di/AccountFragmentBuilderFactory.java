/*
 * Untyped javax.inject Provider for the MainActivityComponent's AccountFragmentBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class AccountFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public AccountFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner AccountFragmentBuilder tied to this component.
      return this.module.new AccountFragmentBuilder(null);
   }
}
