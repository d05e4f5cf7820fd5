package app.gear.angi;

import app.angi.*;

import javax.inject.Provider;

import app.ui.AccountViewModelOutputs;
import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreDao;

/**
 * Each get() makes a new AngiRepository from fresh get() calls on all five sources. Nothing is
 * cached here.
 */
public final class AngiRepositoryFactory implements Provider<AngiRepository> {
  public final Provider<ApiService> configProvider;

  public final Provider<AccountViewModelOutputs> controllerProvider;

  public final Provider<StoreDao> dataSourceProvider;

  public final Provider<StorageHelper> repositoryProvider;

  public final Provider<ActivityHelper> trackerProvider;

  public AngiRepositoryFactory(Provider<ApiService> configProvider,
                              Provider<AccountViewModelOutputs> controllerProvider,
                              Provider<StoreDao> dataSourceProvider,
                              Provider<StorageHelper> repositoryProvider,
                              Provider<ActivityHelper> trackerProvider) {
    this.configProvider = configProvider;
    this.controllerProvider = controllerProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AngiRepository get() {
    // Arguments follow the field order. All five types differ, so a swap fails to compile.
    return new AngiRepository(
    configProvider.get(), controllerProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), trackerProvider.get());
  }
}
