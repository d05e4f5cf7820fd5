/*
 * Untyped javax.inject Provider for the MainActivityComponent's SaveGhostBikeFragmentBuilder. The
 * component is fixed at construction, and each get returns an Object.
 */
package app.di;

import javax.inject.Provider;

public class SaveGhostBikeFragmentBuilderFactory implements Provider {
   public final AppComponent.MainActivityComponent module;

   public SaveGhostBikeFragmentBuilderFactory(AppComponent.MainActivityComponent module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // Each call makes a new inner SaveGhostBikeFragmentBuilder tied to this component.
      return this.module.new SaveGhostBikeFragmentBuilder(null);
   }
}
