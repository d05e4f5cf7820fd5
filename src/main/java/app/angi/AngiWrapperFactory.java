package app.angi;

public final class AngiWrapperFactory implements s.a.a {
  public final s.a.a<AngiRepository> presenterProvider;

  public AngiWrapperFactory(s.a.a<AngiRepository> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    // Each call wraps a fresh get() result in a new transformer.
    return new AngiResultTransformer(presenterProvider.get());
  }
}
