/*
 * Untyped javax.inject Provider for the MainActivityComponent's HistoryDetailFragmentBuilder. The
 * component is fixed at construction, and each get returns an Object.
 */
package app.di;

import javax.inject.Provider;

public class HistoryDetailFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public HistoryDetailFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner HistoryDetailFragmentBuilder tied to this component.
      return this.module.new HistoryDetailFragmentBuilder(null);
   }
}
