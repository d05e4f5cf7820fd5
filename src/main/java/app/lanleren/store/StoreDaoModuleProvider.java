package app.lanleren.store;

import javax.inject.Provider;

import android.content.Context;

public final class StoreDaoModuleProvider implements Provider {
  public final Provider<Context> contextFactory;

  public StoreDaoModuleProvider(Provider<Context> contextFactory) {
    this.contextFactory = contextFactory;
  }

  /**
   * Creates a new StorageHelper from the supplied Context on every call; nothing is cached.
   */
  @Override
  public Object get() {
    Provider<Context> contextFactory = this.contextFactory;
    StorageHelper storageHelper = new StorageHelper(contextFactory.get());
    return storageHelper;
  }
}
