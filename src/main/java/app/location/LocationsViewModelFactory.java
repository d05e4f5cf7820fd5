/*
 * Provider that builds a LocationsViewModel from country, storage, user and store sources. It
 * stores the four providers at construction and resolves each one only inside get(), in the order
 * the view model's constructor takes them, so every call makes a new view model.
 */
package app.location;

import javax.inject.Provider;

import app.country.CountryRepository;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreRepository;
import app.session.UserRepository;

public final class LocationsViewModelFactory implements Provider<LocationsViewModel> {
  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public LocationsViewModelFactory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public LocationsViewModel get() {
    // A provider that throws stops the build, and the providers to its right are not called.
    return new LocationsViewModel(countryRepositoryProvider.get(), storageHelperProvider.get(), userRepositoryProvider.get(), storeRepositoryProvider.get());
  }
}
