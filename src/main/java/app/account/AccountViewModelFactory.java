/*
 * Builds AccountViewModel instances for injection from seven providers kept in final fields. The
 * constructor only stores the providers. Nothing is resolved until get() runs, and every call to
 * get() asks each provider again and returns a new view model. Five providers feed the view
 * model's constructor, and two more fill fields of the finished object.
 */
package app.account;

import javax.inject.Provider;

import app.addbike.BikeRegistrationRepository;
import app.country.CountryRepository;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreRepository;
import app.notifications.PushRegistrationRepository;
import app.security.AuthComponent;
import arch.event.EventListener;

public final class AccountViewModelFactory implements Provider<AccountViewModel> {
  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<BikeRegistrationRepository> bikeRegistrationRepositoryProvider;

  public final Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider;

  public final Provider<EventListener> eventListenerProvider;

  public final Provider<AuthComponent> authProvider;

  /**
   * Stores the providers without calling them, so creating the factory never builds a dependency.
   */
  public AccountViewModelFactory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<BikeRegistrationRepository> bikeRegistrationRepositoryProvider,
      Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider,
      Provider<EventListener> eventListenerProvider, Provider<AuthComponent> authProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.bikeRegistrationRepositoryProvider = bikeRegistrationRepositoryProvider;
    this.pushRegistrationRepositoryProvider = pushRegistrationRepositoryProvider;
    this.eventListenerProvider = eventListenerProvider;
    this.authProvider = authProvider;
  }

  /**
   * firebaseEventLogger and auth are member injections, so they are set after the constructor runs.
   */
  @Override
  public AccountViewModel get() {
    // Arguments follow the view model's constructor order: country, store, storage helper, bike
    // registration, push registration. Whether these objects are shared between calls depends on
    // how each provider is scoped.
    AccountViewModel viewModel = new AccountViewModel(countryRepositoryProvider.get(), storeRepositoryProvider.get(), storageHelperProvider.get(), bikeRegistrationRepositoryProvider.get(), pushRegistrationRepositoryProvider.get());
    // Constructor code cannot use this field or auth, because both are still unset while it runs.
    viewModel.firebaseEventLogger = eventListenerProvider.get();
    viewModel.auth = authProvider.get();
    return viewModel;
  }
}
