/*
 * Wraps a Context provider so StorageHelper can be injected. The Context is resolved per call, so
 * each helper wraps whichever Context that provider hands out.
 */
package app.storage.bike;

import app.lanleren.store.*;

import javax.inject.Provider;

import android.content.Context;

public final class StorageHelperFactory implements Provider<StorageHelper> {
  public final Provider<Context> contextFactory;

  public StorageHelperFactory(Provider<Context> contextFactory) {
    this.contextFactory = contextFactory;
  }

  /**
   * Creates a new StorageHelper from the supplied Context on every call; nothing is cached.
   */
  @Override
  public StorageHelper get() {
    Provider<Context> contextFactory = this.contextFactory;
    StorageHelper storageHelper = new StorageHelper(contextFactory.get());
    return storageHelper;
  }
}
