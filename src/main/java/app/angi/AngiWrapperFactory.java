package app.angi;

import javax.inject.Provider;

public final class AngiWrapperFactory implements Provider {
  public final Provider<AngiRepository> presenterProvider;

  public AngiWrapperFactory(Provider<AngiRepository> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    // Each call wraps a fresh get() result in a new transformer.
    return new AngiResultTransformer(presenterProvider.get());
  }
}
