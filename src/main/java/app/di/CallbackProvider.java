package app.di;

public class CallbackProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public CallbackProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ViewModelProvider tied to this component.
      return this.module.new ViewModelProvider(null);
   }
}
