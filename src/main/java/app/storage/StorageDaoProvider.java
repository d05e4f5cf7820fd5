package app.storage;

import app.country.CountryDao;

import com.dorsavia.lanleren.storage.StorageDatabase;

import java.util.Objects;

public final class StorageDaoProvider implements s.a.a {
  public final StorageModule module;

  public final s.a.a<StorageDatabase> databaseFactory;

  public StorageDaoProvider(StorageModule module, s.a.a<StorageDatabase> databaseFactory) {
    this.module = module;
    this.databaseFactory = databaseFactory;
  }

  @Override
  public Object get() {
    StorageDatabase database = databaseFactory.get();
    CountryDao countryDao = database.countryDao();
    // Throws NullPointerException with this message when countryDao() yields null, so callers
    // never receive a null dao.
    Objects.requireNonNull(countryDao, "Cannot return null from a non-@Nullable @Provides method");
    return countryDao;
  }
}
