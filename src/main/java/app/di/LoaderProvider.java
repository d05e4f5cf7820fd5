package app.di;

import javax.inject.Provider;

public class LoaderProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public LoaderProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ServiceProvider tied to this component.
      return this.module.new TimeoutDialogBuilder(null);
   }
}
