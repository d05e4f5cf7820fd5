package app.di;

import javax.inject.Provider;

public class CallbackProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public CallbackProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ViewModelProvider tied to this component.
      return this.module.new SelectStoreFragmentBuilder(null);
   }
}
