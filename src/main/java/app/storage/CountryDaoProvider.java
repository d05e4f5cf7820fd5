/*
 * Provides the CountryDao read from the StorageDatabase that databaseFactory supplies. Each call
 * asks the provider for the database first and then asks the database for its dao.
 */
package app.storage;

import javax.inject.Provider;

import app.country.CountryDao;

import com.dorsavia.lanleren.storage.StorageDatabase;

import java.util.Objects;

public final class CountryDaoProvider implements Provider<CountryDao> {
  public final StorageModule module;

  public final Provider<StorageDatabase> databaseFactory;

  public CountryDaoProvider(StorageModule module, Provider<StorageDatabase> databaseFactory) {
    this.module = module;
    this.databaseFactory = databaseFactory;
  }

  @Override
  public CountryDao get() {
    // Whether this is one shared database or a new one depends on databaseFactory's scoping.
    StorageDatabase database = databaseFactory.get();
    CountryDao countryDao = database.countryDao();
    // Throws NullPointerException with this message when countryDao() yields null, so callers
    // never receive a null dao.
    Objects.requireNonNull(countryDao, "Cannot return null from a non-@Nullable @Provides method");
    return countryDao;
  }
}
