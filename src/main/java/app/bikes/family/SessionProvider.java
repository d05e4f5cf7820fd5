package app.bikes.family;

import javax.inject.Provider;

import app.addbike.BikeRegistrationRepository;

public final class SessionProvider implements Provider {
  public final Provider<BikeRegistrationRepository> sessionFactory;

  public SessionProvider(Provider<BikeRegistrationRepository> sessionFactory) {
    this.sessionFactory = sessionFactory;
  }

  /**
   * Each call builds a new SearchFamilyPresenter from one repository taken from sessionFactory.
   */
  @Override
  public Object get() {
    Provider<BikeRegistrationRepository> sessionFactory = this.sessionFactory;
    return new SearchFamilyPresenter(sessionFactory.get());
  }
}
