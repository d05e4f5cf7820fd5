/*
 * Untyped javax.inject Provider for the MainActivityComponent's SelectStoreFragmentBuilder. Every
 * get returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class SelectStoreFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public SelectStoreFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner SelectStoreFragmentBuilder tied to this component.
      return this.module.new SelectStoreFragmentBuilder(null);
   }
}
