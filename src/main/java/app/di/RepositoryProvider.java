package app.di;

import javax.inject.Provider;

public class RepositoryProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public RepositoryProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner BuilderProvider tied to this component.
      return this.module.new AccountFragmentBuilder(null);
   }
}
