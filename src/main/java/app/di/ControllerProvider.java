package app.di;

public class ControllerProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ControllerProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner CoreConfigFactory tied to this component.
      return this.module.new CoreConfigFactory(null);
   }
}
