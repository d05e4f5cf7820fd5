/*
 * Untyped javax.inject Provider for the MainActivityComponent's ScannerFragmentBuilder. Every get
 * returns an Object that callers must cast.
 */
package app.di;

import javax.inject.Provider;

public class ScannerFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public ScannerFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner ScannerFragmentBuilder tied to this component.
      return this.module.new ScannerFragmentBuilder(null);
   }
}
