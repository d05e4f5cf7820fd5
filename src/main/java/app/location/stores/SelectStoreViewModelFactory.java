/*
 * Provider that builds a SelectStoreViewModel from the store repository, the user repository and
 * the storage helper. The three providers are only stored at construction, then each is resolved
 * once per get(), left to right, so every call makes a new view model.
 */
package app.location.stores;

import javax.inject.Provider;

import app.lanleren.location.stores.SelectStoreViewModel;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreRepository;
import app.session.UserRepository;

public final class SelectStoreViewModelFactory implements Provider<SelectStoreViewModel> {
  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  /**
   * The parameter order matches the order of the view model's constructor arguments used in get().
   */
  public SelectStoreViewModelFactory(Provider<StoreRepository> storeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<StorageHelper> storageHelperProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public SelectStoreViewModel get() {
    return new SelectStoreViewModel(storeRepositoryProvider.get(), userRepositoryProvider.get(), storageHelperProvider.get());
  }
}
