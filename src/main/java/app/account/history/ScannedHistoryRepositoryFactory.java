/*
 * Provides HistoryRepository instances built from an ActivityHelper, RxSchedulers and ApiService.
 * The constructor only stores the three providers. get() resolves all three each time it is called
 * and returns a fresh repository, so two callers never share one unless their provider caches it.
 */
package app.account.history;

import app.scan.history.HistoryRepository;

import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.ui.RxSchedulers;

import javax.inject.Provider;

public final class ScannedHistoryRepositoryFactory implements Provider<HistoryRepository> {
  public final Provider<ActivityHelper> routerFactory;
  public final Provider<RxSchedulers> schedulersFactory;
  public final Provider<ApiService> apiFactory;

  public ScannedHistoryRepositoryFactory(Provider<ActivityHelper> routerFactory,
      Provider<RxSchedulers> schedulersFactory, Provider<ApiService> apiFactory) {
    this.routerFactory = routerFactory;
    this.schedulersFactory = schedulersFactory;
    this.apiFactory = apiFactory;
  }

  /**
   * Returns a new HistoryRepository per call.
   */
  @Override
  public HistoryRepository get() {
    // Arguments follow the repository's constructor order: the routerFactory value, then the
    // schedulers, then the API.
    return new HistoryRepository(routerFactory.get(), schedulersFactory.get(), apiFactory.get());
  }
}
