/*
 * Provider that wraps the FragmentProvider from its stored provider in a NavFragmentFactory.
 * Nothing is resolved at construction, and the stored provider is read once per get().
 */
package app.navigation;

import app.auth.forgotpassword.FragmentProvider;

public final class NavFragmentFactoryProvider implements javax.inject.Provider {
   public final javax.inject.Provider<FragmentProvider> authFragmentFactoryProvider;

   public NavFragmentFactoryProvider(javax.inject.Provider<FragmentProvider> authFragmentFactoryProvider) {
      this.authFragmentFactoryProvider = authFragmentFactoryProvider;
   }

   @Override
   public Object get() {
      // Builds a new NavFragmentFactory on every call around the provider's current
      // FragmentProvider.
      return new NavFragmentFactory(this.authFragmentFactoryProvider.get());
   }
}
