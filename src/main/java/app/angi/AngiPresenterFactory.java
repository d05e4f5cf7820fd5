package app.angi;

import app.ui.AccountViewModelOutputs;
import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreDao;

/**
 * Each get() makes a new AngiRepository from fresh get() calls on all five sources. Nothing is
 * cached here.
 */
public final class AngiPresenterFactory implements s.a.a {
  public final s.a.a<ApiService> configProvider;

  public final s.a.a<AccountViewModelOutputs> controllerProvider;

  public final s.a.a<StoreDao> dataSourceProvider;

  public final s.a.a<StorageHelper> repositoryProvider;

  public final s.a.a<ActivityHelper> trackerProvider;

  public AngiPresenterFactory(s.a.a<ApiService> configProvider,
                              s.a.a<AccountViewModelOutputs> controllerProvider,
                              s.a.a<StoreDao> dataSourceProvider,
                              s.a.a<StorageHelper> repositoryProvider,
                              s.a.a<ActivityHelper> trackerProvider) {
    this.configProvider = configProvider;
    this.controllerProvider = controllerProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the field order. All five types differ, so a swap fails to compile.
    return new AngiRepository(
    configProvider.get(), controllerProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), trackerProvider.get());
  }
}
