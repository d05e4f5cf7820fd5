/*
 * Backs StorageDatabase with two SQLite tables, CountryTable and StoreTable, through Room's
 * open-helper machinery. createOpenHelper wraps a delegate whose hooks create, drop, validate and
 * pre-migrate the schema, then passes it to the configured SQLiteOpenHelper factory. The
 * delegate's onOpen stores the opened database and starts the invalidation tracker, which watches
 * the same two tables. clearAllTables empties both tables in one transaction. The two DAO getters
 * each build one DAO lazily and bind it to this database instance.
 */
package com.dorsavia.lanleren.storage;

import android.content.Context;
import android.database.Cursor;

import app.country.CountryDao;
import app.country.CountryDaoImpl;
import app.lanleren.store.StoreDao;
import app.lanleren.store.StoreDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class StorageDatabase_Impl extends StorageDatabase {
  /**
   * Built by getCountryTableDao; volatile so the first, unsynchronized null check sees an instance
   * fully published by another thread inside the synchronized block.
   */
  public volatile CountryDao countryDao;

  /**
   * Built by getStoreTableDao with the same double-checked pattern as countryDao.
   */
  public volatile StoreDao storeDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty shadow-table and view maps mean changes are tracked only on the two table names passed
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CountryTable","StoreTable");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // Version 8 is the schema version Room compares with the stored database version to choose
    // between creating, migrating or simply opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `twoLetterCode` TEXT NOT NULL, `customerSupportEmail` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StoreTable` (`id` TEXT NOT NULL, `retailerLocationIdentifier` TEXT, `address` TEXT, `city` TEXT, `countryCode` TEXT, `name` TEXT, `postalCode` TEXT, `retailerIdentifier` TEXT, `shipToOrgIdentifier` TEXT, `state` TEXT, `market` TEXT, `customerSupportEmail` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row. Its hash equals the
        // first hash given to RoomOpenHelper below, so a later open can match the stored schema
        // against this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cea7d98c48d665bb32307c08925d32df')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CountryTable`");
        _db.execSQL("DROP TABLE IF EXISTS `StoreTable`");
        // Callbacks hear of the destructive migration only after both tables are gone; mCallbacks
        // is null-checked because no callbacks may have been registered.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker and the callbacks run.
        mDatabase = _db;
        // Starting the tracker needs the open database, and it runs before user onOpen callbacks
        // so their queries are already observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        final ArrayList<String> _dropSqls = new ArrayList<String>();
        // All trigger names are collected and the cursor is closed before any DROP runs, so the
        // schema is not altered while the query cursor is open.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _dropSqls.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _drop : _dropSqls) {
          // Only triggers whose names start with room_fts_content_sync_ are dropped; every other
          // trigger is left in place.
          if (_drop.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _drop);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected CountryTable: five TEXT NOT NULL columns, id alone at primary-key position 1,
        // and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(5);
        _columnsCountry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsCountry.put("twoLetterCode", new TableInfo.Column("twoLetterCode", "TEXT", true, 0, null, 1));
        _columnsCountry.put("customerSupportEmail", new TableInfo.Column("customerSupportEmail", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("CountryTable", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "CountryTable");
        // Checking stops at the first mismatch, so StoreTable is not examined when CountryTable
        // fails; the message carries both the expected and the found description for diagnosis.
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "CountryTable(com.dorsavia.lanleren.storage.country.CountryEntity).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Expected StoreTable: twelve TEXT columns, all nullable except the primary key id.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(12);
        _columnsStore.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStore.put("retailerLocationIdentifier", new TableInfo.Column("retailerLocationIdentifier", "TEXT", false, 0, null, 1));
        _columnsStore.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsStore.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsStore.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsStore.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
        _columnsStore.put("retailerIdentifier", new TableInfo.Column("retailerIdentifier", "TEXT", false, 0, null, 1));
        _columnsStore.put("shipToOrgIdentifier", new TableInfo.Column("shipToOrgIdentifier", "TEXT", false, 0, null, 1));
        _columnsStore.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsStore.put("market", new TableInfo.Column("market", "TEXT", false, 0, null, 1));
        _columnsStore.put("customerSupportEmail", new TableInfo.Column("customerSupportEmail", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("StoreTable", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(_db, "StoreTable");
        if (! _infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "StoreTable(com.dorsavia.lanleren.storage.store.StoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cea7d98c48d665bb32307c08925d32df", "32ac950d75e800e4cbd4d50be98f5620");
    final Context _context = _configuration.context;
    final String _name = _configuration.name;
    // A null context throws here, before the factory is asked for any helper.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return _configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread before any write is attempted.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction; if the second throws, endTransaction runs without
      // setTransactionSuccessful and the first is rolled back, so neither table is left
      // half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CountryTable`");
      _db.execSQL("DELETE FROM `StoreTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CountryDao getCountryTableDao() {
    // The fast path needs no lock; only the first callers synchronize, and the re-check inside the
    // lock keeps two racing threads from creating two DAOs.
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  @Override
  public StoreDao getStoreTableDao() {
    if (storeDao != null) {
      return storeDao;
    } else {
      synchronized(this) {
        if(storeDao == null) {
          storeDao = new StoreDaoImpl(this);
        }
        return storeDao;
      }
    }
  }
}
