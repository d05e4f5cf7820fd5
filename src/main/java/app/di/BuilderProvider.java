package app.di;

import javax.inject.Provider;

public class BuilderProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public BuilderProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner MapperProvider tied to this component.
      return this.module.new LocationsFragmentBuilder(null);
   }
}
