package app.di;

import app.auth.forgotpassword.FragmentProvider;
import app.security.AuthComponent;

import java.util.Objects;

import t.p.c.j;

public final class AuthServiceFactory implements s.a.a {
   public final AuthModule module;
   public final s.a.a<AuthComponent> authProvider;

   public AuthServiceFactory(AuthModule module, s.a.a<AuthComponent> authProvider) {
      this.module = module;
      this.authProvider = authProvider;
   }

   public static FragmentProvider provideAuthService(AuthModule module, AuthComponent auth) {
      Objects.requireNonNull(module);
      j.f(auth, "auth");
      // Reads the value held by the auth component; a null value fails with NullPointerException
      // rather than reaching callers.
      FragmentProvider value = (FragmentProvider) auth.getFragmentProvider().getValue();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
      return value;
   }

   @Override
   public Object get() {
      return provideAuthService(this.module, this.authProvider.get());
   }
}
