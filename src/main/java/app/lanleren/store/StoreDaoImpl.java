package app.lanleren.store;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes StoreEntity rows to StoreTable and reads them back by retailer or location identifier.
 */
public final class StoreDaoImpl implements StoreDao {
  public final p.s.f database;

  public final p.s.b_2<StoreEntity> insertionAdapter;

  public StoreDaoImpl(p.s.f database) {
    this.database = database;
    this.insertionAdapter = new p.s.b_2<StoreEntity>(database) {
      @Override
      public String b() {
        // INSERT OR REPLACE: a row that conflicts on a unique or primary key is overwritten rather
        // than duplicated, so saving the same store list twice leaves the table the same size.
        return "INSERT OR REPLACE INTO `StoreTable` (`id`,`retailerLocationIdentifier`,`address`,`city`,`countryCode`,`name`,`postalCode`,`retailerIdentifier`,`shipToOrgIdentifier`,`state`,`market`,`customerSupportEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(p.v.a.f.f stmt, StoreEntity value) {
        if (value.id == null) {
          stmt.m.bindNull(1);
        } else {
          stmt.m.bindString(1, value.id);
        }

        if (value.retailerLocationIdentifier == null) {
          stmt.m.bindNull(2);
        } else {
          stmt.m.bindString(2, value.retailerLocationIdentifier);
        }

        if (value.address == null) {
          stmt.m.bindNull(3);
        } else {
          stmt.m.bindString(3, value.address);
        }

        if (value.city == null) {
          stmt.m.bindNull(4);
        } else {
          stmt.m.bindString(4, value.city);
        }

        if (value.countryCode == null) {
          stmt.m.bindNull(5);
        } else {
          stmt.m.bindString(5, value.countryCode);
        }

        if (value.name == null) {
          stmt.m.bindNull(6);
        } else {
          stmt.m.bindString(6, value.name);
        }

        if (value.postalCode == null) {
          stmt.m.bindNull(7);
        } else {
          stmt.m.bindString(7, value.postalCode);
        }

        if (value.retailerIdentifier == null) {
          stmt.m.bindNull(8);
        } else {
          stmt.m.bindString(8, value.retailerIdentifier);
        }

        if (value.shipToOrgIdentifier == null) {
          stmt.m.bindNull(9);
        } else {
          stmt.m.bindString(9, value.shipToOrgIdentifier);
        }

        if (value.state == null) {
          stmt.m.bindNull(10);
        } else {
          stmt.m.bindString(10, value.state);
        }

        if (value.market == null) {
          stmt.m.bindNull(11);
        } else {
          stmt.m.bindString(11, value.market);
        }

        if (value.customerSupportEmail == null) {
          stmt.m.bindNull(12);
        } else {
          stmt.m.bindString(12, value.customerSupportEmail);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void saveStores(List<StoreEntity> stores) {
    this.database.b();
    this.database.c();
    // g() runs in finally even when e() throws; l() is reached only if every call before it
    // returned normally.
    try {
      this.insertionAdapter.e(stores);
      this.database.l();
    } finally {
      this.database.g();
    }
  }

  @Override
  public r.a.g<Integer> getStoreCount(String storeIdentifier) {
    // One identifier is checked against two columns, so it is bound to both placeholders. A store
    // counts if either column equals it.
    final p.s.h query = p.s.h.d("SELECT COUNT(*) FROM StoreTable WHERE retailerIdentifier = ? OR retailerLocationIdentifier = ?", 2);
    // A null identifier is bound as SQL NULL; "= NULL" is never true in SQL, so the count comes
    // out as 0.
    if (storeIdentifier == null) {
      query.g(1);
    } else {
      query.h(1, storeIdentifier);
    }
    if (storeIdentifier == null) {
      query.g(2);
    } else {
      query.h(2, storeIdentifier);
    }
    return p.s.j.a(this.database, false, new String[]{"StoreTable"}, new Callable<Integer>() {
      @Override
      public void finalize() {
        // query.i() runs only when this callable is finalized by the garbage collector.
        query.i();
      }

      @Override
      public Integer call() {
        Cursor _cursor = p.s.o.b_2.a(database, query, false, null);
        try {
          Integer _result = null;
          // COUNT(*) always yields exactly one row, so the result is the number of matches, for
          // example 0 when nothing matches.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public r.a.g<StoreEntity> getStore(String retailerLocationIdentifier) {
    final p.s.h query = p.s.h.d("SELECT * FROM StoreTable WHERE retailerLocationIdentifier = ?", 1);
    // A null identifier is bound as SQL NULL, which matches no row, so the result is null.
    if (retailerLocationIdentifier == null) {
      query.g(1);
    } else {
      query.h(1, retailerLocationIdentifier);
    }
    return p.s.j.a(this.database, false, new String[]{"StoreTable"}, new Callable<StoreEntity>() {
      @Override
      public void finalize() {
        query.i();
      }

      @Override
      public StoreEntity call() {
        Cursor _cursor = p.s.o.b_2.a(database, query, false, null);
        try {
          int _cursorIndexOfId = p.r.a.H(_cursor, "id");
          int _cursorIndexOfRetailerLocationIdentifier = p.r.a.H(_cursor, "retailerLocationIdentifier");
          int _cursorIndexOfAddress = p.r.a.H(_cursor, "address");
          int _cursorIndexOfCity = p.r.a.H(_cursor, "city");
          int _cursorIndexOfCountryCode = p.r.a.H(_cursor, "countryCode");
          int _cursorIndexOfName = p.r.a.H(_cursor, "name");
          int _cursorIndexOfPostalCode = p.r.a.H(_cursor, "postalCode");
          int _cursorIndexOfRetailerIdentifier = p.r.a.H(_cursor, "retailerIdentifier");
          int _cursorIndexOfShipToOrgIdentifier = p.r.a.H(_cursor, "shipToOrgIdentifier");
          int _cursorIndexOfState = p.r.a.H(_cursor, "state");
          int _cursorIndexOfMarket = p.r.a.H(_cursor, "market");
          int _cursorIndexOfCustomerSupportEmail = p.r.a.H(_cursor, "customerSupportEmail");
          StoreEntity _result = null;
          // Only the first row is used; if several rows share the identifier, the query has no
          // ORDER BY, so which row comes first is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRetailerLocationIdentifier;
            _tmpRetailerLocationIdentifier = _cursor.getString(_cursorIndexOfRetailerLocationIdentifier);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpRetailerIdentifier;
            _tmpRetailerIdentifier = _cursor.getString(_cursorIndexOfRetailerIdentifier);
            final String _tmpShipToOrgIdentifier;
            _tmpShipToOrgIdentifier = _cursor.getString(_cursorIndexOfShipToOrgIdentifier);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpCustomerSupportEmail;
            _tmpCustomerSupportEmail = _cursor.getString(_cursorIndexOfCustomerSupportEmail);
            _result = new StoreEntity(_tmpId,_tmpRetailerLocationIdentifier,_tmpAddress,_tmpCity,_tmpCountryCode,_tmpName,_tmpPostalCode,_tmpRetailerIdentifier,_tmpShipToOrgIdentifier,_tmpState,_tmpMarket,_tmpCustomerSupportEmail);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is also released when a read throws.
          _cursor.close();
        }
      }
    });
  }
}
