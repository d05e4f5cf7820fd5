package app.notifications;

import javax.inject.Provider;

public final class PushRegistrationRepositoryFactory implements Provider {
  public final Provider<PushRegistrationApi> apiFactory;

  public final Provider<PushTokenSource> pushRepositoryFactory;

  public PushRegistrationRepositoryFactory(Provider<PushRegistrationApi> apiFactory,
      Provider<PushTokenSource> pushRepositoryFactory) {
    this.apiFactory = apiFactory;
    this.pushRepositoryFactory = pushRepositoryFactory;
  }

  /**
   * Builds a new PushRegistrationRepository per call; the api is fetched before the token source,
   * since Java evaluates arguments left to right.
   */
  @Override
  public Object get() {
    Provider<PushRegistrationApi> apiFactory = this.apiFactory;
    Provider<PushTokenSource> pushRepositoryFactory = this.pushRepositoryFactory;
    PushRegistrationRepository pushRegistrationRepository = new PushRegistrationRepository(apiFactory.get(), pushRepositoryFactory.get());
    return pushRegistrationRepository;
  }
}
