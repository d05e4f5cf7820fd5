/*
 * Provider that builds a BikesResultsViewModel from the bike registration repository and the
 * storage helper. Both are resolved inside get() in constructor argument order, and construction
 * only stores the two providers.
 */
package app.gear.addbike.step;

import app.addbike.step.*;

import javax.inject.Provider;

import app.lanleren.store.StorageHelper;
import app.addbike.BikeRegistrationRepository;

public final class BikesResultsViewModelFactory implements Provider {
  /**
   * Supplies the BikeRegistrationRepository that becomes the view model's first argument.
   */
  public final Provider<BikeRegistrationRepository> viewModelProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public BikesResultsViewModelFactory(Provider<BikeRegistrationRepository> viewModelProvider,
                              Provider<StorageHelper> storageHelperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public Object get() {
    // A new view model per call, built from fresh values of both sources.
    return new BikesResultsViewModel(viewModelProvider.get(), storageHelperProvider.get());
  }
}
