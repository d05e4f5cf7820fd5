package app.country;

import app.ui.AccountViewModelOutputs;
import app.api.ApiService;
import app.api.SubscriptionApi;
import app.dialogs.ActivityHelper;

public final class CountryRepositoryProvider implements s.a.a  {
  public final s.a.a<SubscriptionApi> profileFactory;

  public final s.a.a<ApiService> sessionFactory;

  public final s.a.a<CountryDao> countryDaoFactory;

  public final s.a.a<AccountViewModelOutputs> storeRepositoryFactory;

  public final s.a.a<ActivityHelper> configFactory;

  public CountryRepositoryProvider(s.a.a<SubscriptionApi> profileFactory,
      s.a.a<ApiService> sessionFactory, s.a.a<CountryDao> countryDaoFactory,
      s.a.a<AccountViewModelOutputs> storeRepositoryFactory,
      s.a.a<ActivityHelper> configFactory) {
    this.profileFactory = profileFactory;
    this.sessionFactory = sessionFactory;
    this.countryDaoFactory = countryDaoFactory;
    this.storeRepositoryFactory = storeRepositoryFactory;
    this.configFactory = configFactory;
  }

  /**
   * Builds a new CountryRepository on each call. The providers are read in constructor order:
   * SubscriptionApi, ApiService, CountryDao, AccountViewModelOutputs, ActivityHelper. Any change
   * to that constructor's parameters must be mirrored here in the same order.
   */
  @Override
  public Object get() {
    s.a.a<SubscriptionApi> profileFactory = this.profileFactory;
    s.a.a<ApiService> sessionFactory = this.sessionFactory;
    s.a.a<CountryDao> countryDaoFactory = this.countryDaoFactory;
    s.a.a<AccountViewModelOutputs> storeRepositoryFactory = this.storeRepositoryFactory;
    s.a.a<ActivityHelper> configFactory = this.configFactory;
    CountryRepository countryRepository = new CountryRepository(profileFactory.get(), sessionFactory.get(), countryDaoFactory.get(), storeRepositoryFactory.get(), configFactory.get());
    return countryRepository;
  }
}
