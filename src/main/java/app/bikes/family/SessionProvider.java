package app.bikes.family;

import app.addbike.BikeRegistrationRepository;

public final class SessionProvider implements s.a.a {
  public final s.a.a<BikeRegistrationRepository> sessionFactory;

  public SessionProvider(s.a.a<BikeRegistrationRepository> sessionFactory) {
    this.sessionFactory = sessionFactory;
  }

  /**
   * Each call builds a new SearchFamilyPresenter from one repository taken from sessionFactory.
   */
  @Override
  public Object get() {
    s.a.a<BikeRegistrationRepository> sessionFactory = this.sessionFactory;
    return new SearchFamilyPresenter(sessionFactory.get());
  }
}
