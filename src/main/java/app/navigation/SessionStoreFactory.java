package app.navigation;

import app.auth.forgotpassword.FragmentProvider;

public final class SessionStoreFactory implements s.a.a {
   public final s.a.a<FragmentProvider> endpointProvider;

   public SessionStoreFactory(s.a.a<FragmentProvider> endpointProvider) {
      this.endpointProvider = endpointProvider;
   }

   @Override
   public Object get() {
      // Builds a new NavFragmentFactory on every call around the provider's current
      // FragmentProvider.
      return new NavFragmentFactory(this.endpointProvider.get());
   }
}
