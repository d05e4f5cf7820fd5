package app.di;

import javax.inject.Provider;

public class ClientProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ClientProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ReporterProvider tied to this component.
      return this.module.new EarnFragmentBuilder(null);
   }
}
