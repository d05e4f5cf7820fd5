package app.di;

import javax.inject.Provider;

public class ListenerProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ListenerProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner CallbackProvider tied to this component.
      return this.module.new SaveGhostBikeFragmentBuilder(null);
   }
}
