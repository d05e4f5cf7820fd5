package app.di;

import javax.inject.Provider;

public class ConverterProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ConverterProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ValidatorProvider tied to this component.
      return this.module.new SerialNumberValidationFragmentBuilder(null);
   }
}
