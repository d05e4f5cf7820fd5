package app.navigation;

import app.auth.forgotpassword.FragmentProvider;

public final class NavFragmentFactoryProvider implements javax.inject.Provider {
   public final javax.inject.Provider<FragmentProvider> endpointProvider;

   public NavFragmentFactoryProvider(javax.inject.Provider<FragmentProvider> endpointProvider) {
      this.endpointProvider = endpointProvider;
   }

   @Override
   public Object get() {
      // Builds a new NavFragmentFactory on every call around the provider's current
      // FragmentProvider.
      return new NavFragmentFactory(this.endpointProvider.get());
   }
}
