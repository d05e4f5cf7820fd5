/*
 * Untyped Provider for PushServiceBuilder. It is bound to AppComponent, not to
 * MainActivityComponent.
 */
package app.di;

import javax.inject.Provider;

public class PushServiceBuilderFactory implements Provider {
   public final AppComponent module;

   public PushServiceBuilderFactory(AppComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner PushServiceBuilder tied to this component.
      return this.module.new PushServiceBuilder(null);
   }
}
