package app.gear.addbike.step;

import app.addbike.step.*;

import javax.inject.Provider;

import app.lanleren.store.StorageHelper;
import app.addbike.BikeRegistrationRepository;

public final class BikesResultsViewModelFactory implements Provider {
  public final Provider<BikeRegistrationRepository> viewModelProvider;

  public final Provider<StorageHelper> repositoryProvider;

  public BikesResultsViewModelFactory(Provider<BikeRegistrationRepository> viewModelProvider,
                              Provider<StorageHelper> repositoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // A new view model per call, built from fresh values of both sources.
    return new BikesResultsViewModel(viewModelProvider.get(), repositoryProvider.get());
  }
}
