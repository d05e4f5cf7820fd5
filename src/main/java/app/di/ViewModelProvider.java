package app.di;

import javax.inject.Provider;

public class ViewModelProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ViewModelProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ParserProvider tied to this component.
      return this.module.new NewsFragmentBuilder(null);
   }
}
