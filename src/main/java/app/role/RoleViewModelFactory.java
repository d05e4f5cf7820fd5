/*
 * Creates RoleViewModel with four constructor dependencies: storage helper, role repository, store
 * repository and user repository. It then sets the view model's firebaseEventLogger field from the
 * EventListener provider before returning it. Each get builds a new view model and resolves all
 * five providers again.
 */
package app.role;

import javax.inject.Provider;

import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreRepository;
import app.session.UserRepository;
import arch.event.EventListener;

public final class RoleViewModelFactory implements Provider<RoleViewModel> {
  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<RoleRepository> roleRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the EventListener stored in firebaseEventLogger rather than a constructor argument.
   */
  public final Provider<EventListener> eventListenerProvider;

  public RoleViewModelFactory(Provider<StorageHelper> storageHelperProvider,
      Provider<RoleRepository> roleRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<EventListener> eventListenerProvider) {
    this.storageHelperProvider = storageHelperProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  /**
   * firebaseEventLogger is a member injection, so it is set after the constructor runs.
   */
  @Override
  public RoleViewModel get() {
    RoleViewModel viewModel = new RoleViewModel(storageHelperProvider.get(), roleRepositoryProvider.get(), storeRepositoryProvider.get(), userRepositoryProvider.get());
    // The view model is returned only after this assignment, so callers of get always receive it
    // with the logger set.
    viewModel.firebaseEventLogger = eventListenerProvider.get();
    return viewModel;
  }
}
