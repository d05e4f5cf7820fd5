package app.storage;

import javax.inject.Provider;

import app.lanleren.store.StoreDao;

import com.dorsavia.lanleren.storage.StorageDatabase;

import java.util.Objects;

/**
 * Supplies the StoreDao by taking a StorageDatabase from the injected provider on each get() call
 * and asking it for its store DAO.
 */
public final class StoreDaoProvider implements Provider<StoreDao> {
  public final StorageModule module;

  public final Provider<StorageDatabase> databaseFactory;

  public StoreDaoProvider(StorageModule module, Provider<StorageDatabase> databaseFactory) {
    this.module = module;
    this.databaseFactory = databaseFactory;
  }

  @Override
  public StoreDao get() {
    StorageDatabase database = databaseFactory.get();
    StoreDao storeDao = database.storeDao();
    // A null DAO becomes a NullPointerException with this message instead of being passed on to
    // the injector.
    Objects.requireNonNull(storeDao, "Cannot return null from a non-@Nullable @Provides method");
    return storeDao;
  }
}
