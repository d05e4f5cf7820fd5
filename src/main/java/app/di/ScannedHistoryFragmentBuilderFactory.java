/*
 * Untyped javax.inject Provider for the MainActivityComponent's ScannedHistoryFragmentBuilder. The
 * component is fixed at construction, and each get returns an Object.
 */
package app.di;

import javax.inject.Provider;

public class ScannedHistoryFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ScannedHistoryFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ScannedHistoryFragmentBuilder tied to this component.
      return this.module.new ScannedHistoryFragmentBuilder(null);
   }
}
