/*
 * Untyped javax.inject Provider for the MainActivityComponent's NewsWebViewFragmentBuilder. Every
 * get returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class NewsWebViewFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public NewsWebViewFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner NewsWebViewFragmentBuilder tied to this component.
      return this.module.new NewsWebViewFragmentBuilder(null);
   }
}
