package app.di;

import javax.inject.Provider;

public class ResolverProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ResolverProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner FactoryProvider tied to this component.
      return this.module.new RoleFragmentBuilder(null);
   }
}
