package app.di;

import javax.inject.Provider;

public class BreadcrumbBuilderFactory implements Provider {
   public final AppComponent module;

   public BreadcrumbBuilderFactory(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner BreadcrumbBuilder tied to this component.
      return this.module.new BreadcrumbBuilder(null);
   }
}
