package app.di;

public class HelperProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public HelperProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner AuthServiceFactory tied to this component.
      return this.module.new AuthServiceFactory(null);
   }
}
