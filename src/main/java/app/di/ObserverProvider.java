package app.di;

import javax.inject.Provider;

public class ObserverProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ObserverProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ObserverFactory tied to this component.
      return this.module.new LegalFragmentBuilder(null);
   }
}
