package app.di;

import javax.inject.Provider;

public class SyncProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public SyncProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner SyncScheduler tied to this component.
      return this.module.new ScannedValidationFragmentBuilder(null);
   }
}
