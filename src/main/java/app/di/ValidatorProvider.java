package app.di;

public class ValidatorProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ValidatorProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ListenerProvider tied to this component.
      return this.module.new ListenerProvider(null);
   }
}
