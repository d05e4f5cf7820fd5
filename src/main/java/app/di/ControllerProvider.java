package app.di;

import javax.inject.Provider;

public class ControllerProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ControllerProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner CoreConfigFactory tied to this component.
      return this.module.new EmailInputFragmentBuilder(null);
   }
}
