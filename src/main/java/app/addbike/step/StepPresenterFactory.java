package app.addbike.step;

import app.lanleren.store.StorageHelper;
import app.addbike.BikeRegistrationRepository;

public final class StepPresenterFactory implements s.a.a {
  public final s.a.a<BikeRegistrationRepository> viewModelProvider;

  public final s.a.a<StorageHelper> repositoryProvider;

  public StepPresenterFactory(s.a.a<BikeRegistrationRepository> viewModelProvider,
                              s.a.a<StorageHelper> repositoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // A new view model per call, built from fresh values of both sources.
    return new BikesResultsViewModel(viewModelProvider.get(), repositoryProvider.get());
  }
}
