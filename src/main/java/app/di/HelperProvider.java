package app.di;

import javax.inject.Provider;

public class HelperProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public HelperProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner AuthServiceFactory tied to this component.
      return this.module.new SearchFamilyFragmentBuilder(null);
   }
}
