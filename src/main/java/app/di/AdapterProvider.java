package app.di;

import javax.inject.Provider;

public class AdapterProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public AdapterProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner SyncProvider tied to this component.
      return this.module.new LandingFragmentBuilder(null);
   }
}
