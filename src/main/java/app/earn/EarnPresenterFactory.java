/*
 * Holds seven dependency providers for the earn screen's presenter. Construction only stores them,
 * so nothing is resolved until get() runs. Whether two presenters share a repository depends on
 * what each provider returns, not on this class.
 */
package app.earn;

import javax.inject.Provider;

import app.addbike.BikeRegistrationRepository;
import app.country.CountryRepository;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreRepository;
import app.redeem.RedeemRepository;
import app.role.RoleRepository;
import app.session.UserRepository;

/**
 * Builds a new EarnPresenter on each call, providers read in constructor order.
 */
public final class EarnPresenterFactory implements Provider<EarnPresenter> {
  /**
   * Public and final, so each field is set once in the constructor and can be read by the code
   * that assembles the graph.
   */
  public final Provider<BikeRegistrationRepository> bikeRegistrationRepositoryProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<RoleRepository> roleRepositoryProvider;

  public final Provider<RedeemRepository> redeemRepositoryProvider;

  /**
   * The constructor does no null check, so a null provider only surfaces as a NullPointerException
   * when get() calls it.
   */
  public EarnPresenterFactory(Provider<BikeRegistrationRepository> bikeRegistrationRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<StorageHelper> storageHelperProvider, Provider<UserRepository> userRepositoryProvider, Provider<RoleRepository> roleRepositoryProvider, Provider<RedeemRepository> redeemRepositoryProvider) {
    this.bikeRegistrationRepositoryProvider = bikeRegistrationRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.redeemRepositoryProvider = redeemRepositoryProvider;
  }

  @Override
  public EarnPresenter get() {
    // Java evaluates the arguments left to right. If one provider throws, the providers after it
    // are not called and no presenter is built, while the earlier ones have already been resolved.
    return new EarnPresenter(bikeRegistrationRepositoryProvider.get(), countryRepositoryProvider.get(), storeRepositoryProvider.get(), storageHelperProvider.get(), userRepositoryProvider.get(), roleRepositoryProvider.get(), redeemRepositoryProvider.get());
  }
}
