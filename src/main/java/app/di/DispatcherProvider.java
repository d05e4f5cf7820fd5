package app.di;

import javax.inject.Provider;

public class DispatcherProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public DispatcherProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner PushServiceMembersInjector tied to this component.
      return this.module.new BikesResultsFragmentBuilder(null);
   }
}
