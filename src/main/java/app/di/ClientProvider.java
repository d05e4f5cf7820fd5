package app.di;

public class ClientProvider implements s.a.a {
   public final AppComponent.MainActivityComponent module;

   public ClientProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ReporterProvider tied to this component.
      return this.module.new ReporterProvider(null);
   }
}
