/*
 * Builds CountryRepository from five providers: subscription api, api service, country dao,
 * schedulers and activity helper. Construction keeps only the providers; each get resolves all
 * five and returns a new repository. Sharing between repositories therefore depends on each
 * provider's own scope.
 */
package app.storage.product;

import app.country.*;

import javax.inject.Provider;

import app.ui.RxSchedulers;
import app.api.ApiService;
import app.api.SubscriptionApi;
import app.dialogs.ActivityHelper;

public final class CountryRepositoryFactory implements Provider<CountryRepository> {
  /**
   * profileFactory yields the SubscriptionApi.
   */
  public final Provider<SubscriptionApi> profileFactory;

  /**
   * sessionFactory yields the ApiService.
   */
  public final Provider<ApiService> sessionFactory;

  public final Provider<CountryDao> countryDaoFactory;

  /**
   * storeRepositoryFactory yields RxSchedulers, not a repository.
   */
  public final Provider<RxSchedulers> storeRepositoryFactory;

  /**
   * configFactory yields the ActivityHelper.
   */
  public final Provider<ActivityHelper> configFactory;

  public CountryRepositoryFactory(Provider<SubscriptionApi> profileFactory,
      Provider<ApiService> sessionFactory, Provider<CountryDao> countryDaoFactory,
      Provider<RxSchedulers> storeRepositoryFactory,
      Provider<ActivityHelper> configFactory) {
    this.profileFactory = profileFactory;
    this.sessionFactory = sessionFactory;
    this.countryDaoFactory = countryDaoFactory;
    this.storeRepositoryFactory = storeRepositoryFactory;
    this.configFactory = configFactory;
  }

  /**
   * Builds a new CountryRepository on each call. The providers are read in constructor order:
   * SubscriptionApi, ApiService, CountryDao, RxSchedulers, ActivityHelper. Any change
   * to that constructor's parameters must be mirrored here in the same order.
   */
  @Override
  public CountryRepository get() {
    // The locals only mirror the fields; the providers are resolved in the constructor call below,
    // left to right.
    Provider<SubscriptionApi> profileFactory = this.profileFactory;
    Provider<ApiService> sessionFactory = this.sessionFactory;
    Provider<CountryDao> countryDaoFactory = this.countryDaoFactory;
    Provider<RxSchedulers> storeRepositoryFactory = this.storeRepositoryFactory;
    Provider<ActivityHelper> configFactory = this.configFactory;
    CountryRepository countryRepository = new CountryRepository(profileFactory.get(), sessionFactory.get(), countryDaoFactory.get(), storeRepositoryFactory.get(), configFactory.get());
    return countryRepository;
  }
}
