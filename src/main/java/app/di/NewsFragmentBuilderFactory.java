/*
 * Untyped javax.inject Provider for the MainActivityComponent's NewsFragmentBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class NewsFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public NewsFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner NewsFragmentBuilder tied to this component.
      return this.module.new NewsFragmentBuilder(null);
   }
}
