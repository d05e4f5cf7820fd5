package app.di;

public class ManagerProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ManagerProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner AppContextFactory tied to this component.
      return this.module.new AppContextFactory(null);
   }
}
