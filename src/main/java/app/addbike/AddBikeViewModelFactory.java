package app.addbike;

import app.ui.AccountViewModelOutputs;
import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreDao;

/**
 * Every get() builds a new BikeRegistrationRepository. The six sources are read once per call, in
 * field order.
 */
public final class AddBikeViewModelFactory implements s.a.a {
  public final s.a.a<BikeApi> apiProvider;

  public final s.a.a<ApiService> configProvider;

  public final s.a.a<AccountViewModelOutputs> controllerProvider;

  public final s.a.a<StoreDao> dataSourceProvider;

  public final s.a.a<StorageHelper> repositoryProvider;

  public final s.a.a<ActivityHelper> trackerProvider;

  public AddBikeViewModelFactory(s.a.a<BikeApi> apiProvider,
                                 s.a.a<ApiService> configProvider,
                                 s.a.a<AccountViewModelOutputs> controllerProvider,
                                 s.a.a<StoreDao> dataSourceProvider,
                                 s.a.a<StorageHelper> repositoryProvider,
                                 s.a.a<ActivityHelper> trackerProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.controllerProvider = controllerProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Object get() {
    // Keep this argument order in step with the constructor parameters. Reordering fields here
    // does not reorder the call.
    return new BikeRegistrationRepository(
    apiProvider.get(), configProvider.get(), controllerProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), trackerProvider.get());
  }
}
