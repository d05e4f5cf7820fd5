package app.lanleren.store;

import android.content.Context;

public final class StoreDaoModuleProvider implements s.a.a {
  public final s.a.a<Context> contextFactory;

  public StoreDaoModuleProvider(s.a.a<Context> contextFactory) {
    this.contextFactory = contextFactory;
  }

  /**
   * Creates a new StorageHelper from the supplied Context on every call; nothing is cached.
   */
  @Override
  public Object get() {
    s.a.a<Context> contextFactory = this.contextFactory;
    StorageHelper storageHelper = new StorageHelper(contextFactory.get());
    return storageHelper;
  }
}
