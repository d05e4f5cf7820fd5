/*
 * Provider that backs a SearchFamilyPresenter with the bike registration repository. The stored
 * provider is read only when get() runs, never at construction.
 */
package app.gear.addbike.family;

import app.bikes.family.*;

import javax.inject.Provider;

import app.addbike.BikeRegistrationRepository;

public final class SearchFamilyPresenterFactory implements Provider {
  public final Provider<BikeRegistrationRepository> sessionFactory;

  public SearchFamilyPresenterFactory(Provider<BikeRegistrationRepository> sessionFactory) {
    this.sessionFactory = sessionFactory;
  }

  /**
   * Each call builds a new SearchFamilyPresenter from one repository taken from sessionFactory.
   */
  @Override
  public Object get() {
    return new SearchFamilyPresenter(sessionFactory.get());
  }
}
