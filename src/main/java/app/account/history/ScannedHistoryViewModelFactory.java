/*
 * Provides ScannedHistoryViewModel instances, taking the HistoryRepository from another provider
 * on each call. When that provider is a ScannedHistoryRepositoryFactory, each view model gets its
 * own repository.
 */
package app.account.history;

import app.scan.history.HistoryRepository;
import app.scan.history.ScannedHistoryViewModel;

import javax.inject.Provider;

public final class ScannedHistoryViewModelFactory implements Provider<ScannedHistoryViewModel> {
  public final Provider<HistoryRepository> historyRepositoryFactory;

  public ScannedHistoryViewModelFactory(Provider<HistoryRepository> historyRepositoryFactory) {
    this.historyRepositoryFactory = historyRepositoryFactory;
  }

  /**
   * Returns a new ScannedHistoryViewModel per call.
   */
  @Override
  public ScannedHistoryViewModel get() {
    return new ScannedHistoryViewModel(historyRepositoryFactory.get());
  }
}
