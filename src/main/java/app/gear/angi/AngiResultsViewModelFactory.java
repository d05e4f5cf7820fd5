/*
 * Provider that yields an AngiResultTransformer around the AngiRepository it resolves on each
 * get(). The repository provider is stored at construction and read nowhere else.
 */
package app.gear.angi;

import app.angi.*;

import javax.inject.Provider;

public final class AngiResultsViewModelFactory implements Provider {
  public final Provider<AngiRepository> angiRepositoryProvider;

  public AngiResultsViewModelFactory(Provider<AngiRepository> angiRepositoryProvider) {
    this.angiRepositoryProvider = angiRepositoryProvider;
  }

  @Override
  public Object get() {
    // Each call wraps a fresh get() result in a new transformer.
    return new AngiResultTransformer(angiRepositoryProvider.get());
  }
}
