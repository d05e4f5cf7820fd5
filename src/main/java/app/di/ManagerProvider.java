package app.di;

import javax.inject.Provider;

public class ManagerProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ManagerProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner AppContextFactory tied to this component.
      return this.module.new AngiResultsFragmentBuilder(null);
   }
}
