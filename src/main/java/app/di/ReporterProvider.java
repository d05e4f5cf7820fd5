package app.di;

import javax.inject.Provider;

public class ReporterProvider implements Provider {
   public final AppComponent module;

   public ReporterProvider(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ReporterFactory tied to this component.
      return this.module.new BreadcrumbBuilder(null);
   }
}
