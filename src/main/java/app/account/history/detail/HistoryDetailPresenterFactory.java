/*
 * Provides HistoryDetailPresenter instances over a StorageHelper. The helper is looked up on each
 * get(), not when the factory is created.
 */
package app.account.history.detail;

import app.history.detail.HistoryDetailPresenter;

import app.lanleren.store.StorageHelper;

import javax.inject.Provider;

public final class HistoryDetailPresenterFactory implements Provider<HistoryDetailPresenter> {
  public final Provider<StorageHelper> storageHelperFactory;

  public HistoryDetailPresenterFactory(Provider<StorageHelper> storageHelperFactory) {
    this.storageHelperFactory = storageHelperFactory;
  }

  /**
   * Returns a new HistoryDetailPresenter per call.
   */
  @Override
  public HistoryDetailPresenter get() {
    return new HistoryDetailPresenter(storageHelperFactory.get());
  }
}
