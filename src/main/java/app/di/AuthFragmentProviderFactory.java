/*
 * Provides the auth FragmentProvider by reading it out of an AuthComponent. get resolves the
 * component from authProvider each time and delegates to the static method, which checks its
 * arguments before reading.
 */
package app.di;

import javax.inject.Provider;

import app.auth.forgotpassword.FragmentProvider;
import app.security.AuthComponent;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AuthFragmentProviderFactory implements Provider {
   public final AuthModule module;
   public final Provider<AuthComponent> authProvider;

   public AuthFragmentProviderFactory(AuthModule module, Provider<AuthComponent> authProvider) {
      this.module = module;
      this.authProvider = authProvider;
   }

   /**
    * Static, so the value can be produced straight from a module and a component. A null module or
    * a null auth fails before anything is read.
    */
   public static FragmentProvider provideAuthFragmentProvider(AuthModule module, AuthComponent auth) {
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
      // A fresh AuthComponent lookup happens on every call; nothing is cached here.
      return provideAuthFragmentProvider(this.module, this.authProvider.get());
   }
}
