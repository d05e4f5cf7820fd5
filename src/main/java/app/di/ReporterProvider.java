package app.di;

public class ReporterProvider implements s.a.a {
   public final AppComponent module;

   public ReporterProvider(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ReporterFactory tied to this component.
      return this.module.new ReporterFactory(null);
   }
}
