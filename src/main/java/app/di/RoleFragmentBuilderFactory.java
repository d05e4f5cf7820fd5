/*
 * Untyped javax.inject Provider for the MainActivityComponent's RoleFragmentBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class RoleFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public RoleFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner RoleFragmentBuilder tied to this component.
      return this.module.new RoleFragmentBuilder(null);
   }
}
