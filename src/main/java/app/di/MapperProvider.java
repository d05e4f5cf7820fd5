package app.di;

import javax.inject.Provider;

public class MapperProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public MapperProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner LegalUrlProvider tied to this component.
      return this.module.new RedeemFragmentBuilder(null);
   }
}
