package app.di;

import javax.inject.Provider;

public class HandlerProvider implements Provider {
   public final AppComponent module;

   public HandlerProvider(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner GsonFactory tied to this component.
      return this.module.new PushServiceBuilder(null);
   }
}
