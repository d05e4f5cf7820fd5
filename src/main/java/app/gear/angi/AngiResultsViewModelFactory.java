package app.gear.angi;

import app.angi.*;

import javax.inject.Provider;

public final class AngiResultsViewModelFactory implements Provider {
  public final Provider<AngiRepository> presenterProvider;

  public AngiResultsViewModelFactory(Provider<AngiRepository> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    // Each call wraps a fresh get() result in a new transformer.
    return new AngiResultTransformer(presenterProvider.get());
  }
}
