/*
 * Wires PushRegistrationRepository from an api provider and a token-source provider, asking both
 * for a value on each get. It implements the raw Provider type, so get is typed Object and callers
 * must cast the result.
 */
package app.notifications;

import javax.inject.Provider;

public final class PushRegistrationRepositoryFactory implements Provider {
  public final Provider<PushRegistrationApi> apiFactory;

  public final Provider<PushTokenSource> tokenSourceFactory;

  public PushRegistrationRepositoryFactory(Provider<PushRegistrationApi> apiFactory,
      Provider<PushTokenSource> tokenSourceFactory) {
    this.apiFactory = apiFactory;
    this.tokenSourceFactory = tokenSourceFactory;
  }

  /**
   * Builds a new PushRegistrationRepository per call; the api is fetched before the token source,
   * since Java evaluates arguments left to right.
   */
  @Override
  public Object get() {
    // These are only local copies of the fields; nothing is cached between calls.
    Provider<PushRegistrationApi> apiFactory = this.apiFactory;
    Provider<PushTokenSource> tokenSourceFactory = this.tokenSourceFactory;
    PushRegistrationRepository pushRegistrationRepository = new PushRegistrationRepository(apiFactory.get(), tokenSourceFactory.get());
    return pushRegistrationRepository;
  }
}
