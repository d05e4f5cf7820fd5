package app.di;

import javax.inject.Provider;

public class ServiceProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ServiceProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner DispatcherProvider tied to this component.
      return this.module.new ScannerFragmentBuilder(null);
   }
}
