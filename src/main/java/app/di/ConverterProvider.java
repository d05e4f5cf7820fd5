package app.di;

public class ConverterProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ConverterProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ValidatorProvider tied to this component.
      return this.module.new ValidatorProvider(null);
   }
}
