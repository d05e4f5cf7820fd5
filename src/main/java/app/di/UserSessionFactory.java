package app.di;

import javax.inject.Provider;

import app.auth.forgotpassword.FragmentProvider;
import app.security.AuthComponent;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UserSessionFactory implements Provider {
   public final AuthModule module;
   public final Provider<AuthComponent> authProvider;

   public UserSessionFactory(AuthModule module, Provider<AuthComponent> authProvider) {
      this.module = module;
      this.authProvider = authProvider;
   }

   public static FragmentProvider provideUserSession(AuthModule module, AuthComponent auth) {
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(auth, "auth");
      // Reads the value held by the auth component; a null value fails with NullPointerException
      // rather than reaching callers.
      FragmentProvider value = (FragmentProvider) auth.authFragmentFactory().getValue();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
      return value;
   }

   @Override
   public Object get() {
      return provideUserSession(this.module, this.authProvider.get());
   }
}
