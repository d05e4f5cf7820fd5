package app.di;

import android.content.Context;

public final class ServiceContextFactory implements s.a.a {
   public final s.a.a<Context> contextProvider;

   public ServiceContextFactory(s.a.a<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      // A new LegalUrlProvider per call, built around the provider's current Context.
      return new LegalUrlProvider(this.contextProvider.get());
   }
}
