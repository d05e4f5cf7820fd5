/*
 * Untyped Provider for LegalUrlProvider, which is where AuthConfigProvider reads its legal URLs
 * from. The Context is pulled from contextProvider only when get runs.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

public final class LegalUrlProviderFactory implements Provider {
   public final Provider<Context> contextProvider;

   public LegalUrlProviderFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      // A new LegalUrlProvider per call, built around the provider's current Context.
      return new LegalUrlProvider(this.contextProvider.get());
   }
}
