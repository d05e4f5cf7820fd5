/*
 * Provider that builds a NewsListViewModel from the news repository plus country, store, storage,
 * user and role sources. It only stores the six providers at construction. All six are resolved
 * inside get(), so the view model is not built until a caller asks for it.
 */
package app.news;

import javax.inject.Provider;

import app.country.CountryRepository;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreRepository;
import app.role.RoleRepository;
import app.session.UserRepository;

/**
 * Builds a new NewsListViewModel on each call, providers read in constructor order.
 */
public final class NewsListViewModelFactory implements Provider<NewsListViewModel> {
  /**
   * Supplies NewsDependencies, which NewsRepositoryFactory in this package is able to build.
   */
  public final Provider<NewsDependencies> newsRepositoryProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<RoleRepository> roleRepositoryProvider;

  public NewsListViewModelFactory(Provider<NewsDependencies> newsRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<StorageHelper> storageHelperProvider, Provider<UserRepository> userRepositoryProvider, Provider<RoleRepository> roleRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
  }

  @Override
  public NewsListViewModel get() {
    // If one provider throws, the providers after it are not called and no view model is returned.
    return new NewsListViewModel(newsRepositoryProvider.get(), countryRepositoryProvider.get(), storeRepositoryProvider.get(), storageHelperProvider.get(), userRepositoryProvider.get(), roleRepositoryProvider.get());
  }
}
