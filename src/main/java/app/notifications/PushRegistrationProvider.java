package app.notifications;

public final class PushRegistrationProvider implements s.a.a  {
  public final s.a.a<PushRegistrationApi> apiFactory;

  public final s.a.a<PushTokenSource> pushRepositoryFactory;

  public PushRegistrationProvider(s.a.a<PushRegistrationApi> apiFactory,
      s.a.a<PushTokenSource> pushRepositoryFactory) {
    this.apiFactory = apiFactory;
    this.pushRepositoryFactory = pushRepositoryFactory;
  }

  /**
   * Builds a new PushRegistrationRepository per call; the api is fetched before the token source,
   * since Java evaluates arguments left to right.
   */
  @Override
  public Object get() {
    s.a.a<PushRegistrationApi> apiFactory = this.apiFactory;
    s.a.a<PushTokenSource> pushRepositoryFactory = this.pushRepositoryFactory;
    PushRegistrationRepository pushRegistrationRepository = new PushRegistrationRepository(apiFactory.get(), pushRepositoryFactory.get());
    return pushRegistrationRepository;
  }
}
