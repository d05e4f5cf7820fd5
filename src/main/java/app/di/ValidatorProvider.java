package app.di;

import javax.inject.Provider;

public class ValidatorProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ValidatorProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ListenerProvider tied to this component.
      return this.module.new NewsWebViewFragmentBuilder(null);
   }
}
