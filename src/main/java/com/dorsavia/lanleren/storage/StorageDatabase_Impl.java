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
import java.util.Objects;
import java.util.Set;

import p.s.e;
import p.s.g;

/**
 * Holds two tables, CountryTable and StoreTable; each DAO is built lazily, at most once per
 * database object.
 */
public final class StorageDatabase_Impl extends StorageDatabase {
  /**
   * volatile so the unlocked null check in the getters never sees a partly built DAO.
   */
  public volatile CountryDao countryDao;

  public volatile StoreDao storeDao;

  @Override
  public e e() {
    // Neither table has shadow tables and there are no views, so both maps are empty; the names
    // listed are the two tables created in a.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new e(this, _shadowTablesMap, _viewTables, "CountryTable","StoreTable");
  }

  @Override
  public p.v.a.c f(p.s.a _configuration) {
    final g _openCallback = new g(_configuration, new g.a(8) {
      // Every statement uses IF NOT EXISTS or OR REPLACE, so running it on a database that already
      // has these tables does not fail. The inserted hash is the same string passed as the first
      // hash to g below.
      @Override
      public void a(p.v.a.b_2 _db) {
        ((p.v.a.f.a)_db).m.execSQL("CREATE TABLE IF NOT EXISTS `CountryTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `twoLetterCode` TEXT NOT NULL, `customerSupportEmail` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((p.v.a.f.a)_db).m.execSQL("CREATE TABLE IF NOT EXISTS `StoreTable` (`id` TEXT NOT NULL, `retailerLocationIdentifier` TEXT, `address` TEXT, `city` TEXT, `countryCode` TEXT, `name` TEXT, `postalCode` TEXT, `retailerIdentifier` TEXT, `shipToOrgIdentifier` TEXT, `state` TEXT, `market` TEXT, `customerSupportEmail` TEXT, PRIMARY KEY(`id`))");
        ((p.v.a.f.a)_db).m.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((p.v.a.f.a)_db).m.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cea7d98c48d665bb32307c08925d32df')");
      }

      // IF EXISTS keeps these drops from failing when either table is already gone.
      @Override
      public void b(p.v.a.b_2 _db) {
        ((p.v.a.f.a)_db).m.execSQL("DROP TABLE IF EXISTS `CountryTable`");
        ((p.v.a.f.a)_db).m.execSQL("DROP TABLE IF EXISTS `StoreTable`");
        // This loop only checks each entry of h for null and throws NullPointerException on one;
        // no method of the entries is called.
        if (StorageDatabase_Impl.this.h != null) {
          int _size = StorageDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(StorageDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(p.v.a.b_2 _db) {
        // Same null-only check as in b.
        if (StorageDatabase_Impl.this.h != null) {
          int _size = StorageDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(StorageDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(p.v.a.b_2 _db) {
        // a_4 is assigned before i and the entries of h run; unlike b and c, each entry's a is
        // actually called here.
        StorageDatabase_Impl.this.a_4 = _db;
        StorageDatabase_Impl.this.i(_db);
        if (StorageDatabase_Impl.this.h != null) {
          int _size = StorageDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            StorageDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(p.v.a.b_2 _db) {
      }

      @Override
      public void f(p.v.a.b_2 _db) {
        // Names are collected first and triggers are dropped only after the cursor is closed, so
        // sqlite_master is not changed while it is being read.
        final ArrayList<String> _dropSqls = new ArrayList<String>();
        final Cursor _cursor = ((p.v.a.f.a)_db).b(new p.v.a.a("SELECT name FROM sqlite_master WHERE type = 'trigger'"));
        try {
          while (_cursor.moveToNext()) {
            _dropSqls.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _drop : _dropSqls) {
          // Only triggers with this prefix are dropped; any other trigger is left alone.
          if (_drop.startsWith("room_fts_content_sync_")) {
            ((p.v.a.f.a)_db).m.execSQL("DROP TRIGGER IF EXISTS " + _drop);
          }
        }
      }

      @Override
      public g.b_2 g(p.v.a.b_2 _db) {
        // The third argument is true exactly for the NOT NULL columns created in a, and the fourth
        // is 1 only for id, the PRIMARY KEY.
        final HashMap<String, p.s.o.c.a> _columnsCountry = new HashMap<String, p.s.o.c.a>(5);
        _columnsCountry.put("id", new p.s.o.c.a("id", "TEXT", true, 1, null, 1));
        _columnsCountry.put("name", new p.s.o.c.a("name", "TEXT", true, 0, null, 1));
        _columnsCountry.put("code", new p.s.o.c.a("code", "TEXT", true, 0, null, 1));
        _columnsCountry.put("twoLetterCode", new p.s.o.c.a("twoLetterCode", "TEXT", true, 0, null, 1));
        _columnsCountry.put("customerSupportEmail", new p.s.o.c.a("customerSupportEmail", "TEXT", true, 0, null, 1));
        final HashSet<p.s.o.c.b_2> _foreignKeysCountry = new HashSet<p.s.o.c.b_2>(0);
        final HashSet<p.s.o.c.d> _indicesCountry = new HashSet<p.s.o.c.d>(0);
        final p.s.o.c _infoCountry = new p.s.o.c("CountryTable", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final p.s.o.c _existingCountry = p.s.o.c.a(_db, "CountryTable");
        // The first table that does not match returns false with expected and found text;
        // StoreTable is not checked if CountryTable already fails.
        if (! _infoCountry.equals(_existingCountry)) {
          return new g.b_2(false, "CountryTable(com.dorsavia.lanleren.storage.country.CountryEntity).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, p.s.o.c.a> _columnsStore = new HashMap<String, p.s.o.c.a>(12);
        _columnsStore.put("id", new p.s.o.c.a("id", "TEXT", true, 1, null, 1));
        _columnsStore.put("retailerLocationIdentifier", new p.s.o.c.a("retailerLocationIdentifier", "TEXT", false, 0, null, 1));
        _columnsStore.put("address", new p.s.o.c.a("address", "TEXT", false, 0, null, 1));
        _columnsStore.put("city", new p.s.o.c.a("city", "TEXT", false, 0, null, 1));
        _columnsStore.put("countryCode", new p.s.o.c.a("countryCode", "TEXT", false, 0, null, 1));
        _columnsStore.put("name", new p.s.o.c.a("name", "TEXT", false, 0, null, 1));
        _columnsStore.put("postalCode", new p.s.o.c.a("postalCode", "TEXT", false, 0, null, 1));
        _columnsStore.put("retailerIdentifier", new p.s.o.c.a("retailerIdentifier", "TEXT", false, 0, null, 1));
        _columnsStore.put("shipToOrgIdentifier", new p.s.o.c.a("shipToOrgIdentifier", "TEXT", false, 0, null, 1));
        _columnsStore.put("state", new p.s.o.c.a("state", "TEXT", false, 0, null, 1));
        _columnsStore.put("market", new p.s.o.c.a("market", "TEXT", false, 0, null, 1));
        _columnsStore.put("customerSupportEmail", new p.s.o.c.a("customerSupportEmail", "TEXT", false, 0, null, 1));
        final HashSet<p.s.o.c.b_2> _foreignKeysStore = new HashSet<p.s.o.c.b_2>(0);
        final HashSet<p.s.o.c.d> _indicesStore = new HashSet<p.s.o.c.d>(0);
        final p.s.o.c _infoStore = new p.s.o.c("StoreTable", _columnsStore, _foreignKeysStore, _indicesStore);
        final p.s.o.c _existingStore = p.s.o.c.a(_db, "StoreTable");
        if (! _infoStore.equals(_existingStore)) {
          return new g.b_2(false, "StoreTable(com.dorsavia.lanleren.storage.store.StoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        return new g.b_2(true, null);
      }
    }, "cea7d98c48d665bb32307c08925d32df", "32ac950d75e800e4cbd4d50be98f5620");
    final Context _context = _configuration.b;
    final String _name = _configuration.c;
    // Only the context is checked; a null name is passed on unchanged.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new p.v.a.f.c(_context, _name, _openCallback);
  }

  @Override
  public CountryDao getStoreDao() {
    // Double-checked locking: the lock is taken only while countryDao is null, and the second
    // check stops two threads from each building one.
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
  public StoreDao getSummaryDao() {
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
