/*
 * Untyped javax.inject Provider for the MainActivityComponent's RedeemFragmentBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class RedeemFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public RedeemFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner RedeemFragmentBuilder tied to this component.
      return this.module.new RedeemFragmentBuilder(null);
   }
}
