/*
 * Untyped Provider for AppComponent's MainActivityComponentBuilder, the entry point to the
 * activity-level component.
 */
package app.di;

import javax.inject.Provider;

public class MainActivityBuilderProvider implements Provider {
   public final AppComponent module;

   public MainActivityBuilderProvider(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new MainActivityComponentBuilder tied to this component.
      return this.module.new MainActivityComponentBuilder(null);
   }
}
