/*
 * Untyped javax.inject Provider for the MainActivityComponent's TimeoutDialogBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class TimeoutDialogBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public TimeoutDialogBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner TimeoutDialogBuilder tied to this component.
      return this.module.new TimeoutDialogBuilder(null);
   }
}
