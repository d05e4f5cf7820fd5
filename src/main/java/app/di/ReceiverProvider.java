package app.di;

import javax.inject.Provider;

public class ReceiverProvider implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ReceiverProvider(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ControllerProvider tied to this component.
      return this.module.new HistoryDetailFragmentBuilder(null);
   }
}
