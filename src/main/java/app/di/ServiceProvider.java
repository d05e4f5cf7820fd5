package app.di;

public class ServiceProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ServiceProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner DispatcherProvider tied to this component.
      return this.module.new DispatcherProvider(null);
   }
}
