package app.di;

import javax.inject.Provider;

public class FactoryProvider implements Provider {
   public final AppComponent module;

   public FactoryProvider(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner MainActivityComponentBuilder tied to this component.
      return this.module.new MainActivityComponentBuilder(null);
   }
}
