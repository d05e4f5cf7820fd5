/*
 * Reads and writes store rows in the Room table StoreTable. saveStores writes a list of
 * StoreEntity objects through a twelve-column INSERT OR REPLACE statement inside one transaction.
 * getStoreCount returns a Flowable that counts stores matching an identifier in either of two
 * identifier columns. getStore returns a Flowable that loads one store by its
 * retailerLocationIdentifier. Both Flowables watch StoreTable, so a later saveStores makes each of
 * them query again and emit a new value.
 */
package app.lanleren.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StoreDaoImpl implements StoreDao {
  /**
   * Shared by the insertion adapter and by both query methods.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<StoreEntity> insertionAdapter;

  public StoreDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<StoreEntity>(database) {
      @Override
      public String createQuery() {
        // Twelve columns are bound by position in bind below; INSERT OR REPLACE makes a row with a
        // conflicting key overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `StoreTable` (`id`,`retailerLocationIdentifier`,`address`,`city`,`countryCode`,`name`,`postalCode`,`retailerIdentifier`,`shipToOrgIdentifier`,`state`,`market`,`customerSupportEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreEntity value) {
        // A null field binds SQL NULL; the positions 1 to 12 must stay in step with the column
        // list in the INSERT statement above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }

        if (value.getRetailerLocationIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRetailerLocationIdentifier());
        }

        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }

        if (value.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCity());
        }

        if (value.getCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryCode());
        }

        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }

        if (value.getPostalCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPostalCode());
        }

        if (value.getRetailerIdentifier() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRetailerIdentifier());
        }

        if (value.getShipToOrgIdentifier() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShipToOrgIdentifier());
        }

        if (value.getState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getState());
        }

        if (value.getMarket() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMarket());
        }

        if (value.getCustomerSupportEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerSupportEmail());
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void saveStores(List<StoreEntity> stores) {
    this.database.assertNotSuspendingTransaction();
    // All stores in the list commit together; if insert throws partway, the rows already written
    // from that list are rolled back.
    this.database.beginTransaction();
    // endTransaction() runs in finally even when insert() throws; setTransactionSuccessful() is
    // reached only if every call before it returned normally.
    try {
      this.insertionAdapter.insert(stores);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Flowable<Integer> getStoreCount(String storeIdentifier) {
    // The same identifier is compared against two columns. For example, with "A7" a row whose
    // retailerIdentifier is "A7" counts, a row whose retailerLocationIdentifier is "A7" counts,
    // and a row matching in both columns still counts once.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM StoreTable WHERE retailerIdentifier = ? OR retailerLocationIdentifier = ?", 2);
    // Both placeholders receive the same value. With null, each test becomes column = NULL, which
    // SQL never treats as true, so the count is 0.
    if (storeIdentifier == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, storeIdentifier);
    }
    if (storeIdentifier == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, storeIdentifier);
    }
    // Any write to StoreTable reruns call(), so saveStores causes a fresh count to be emitted.
    return RxRoom.createFlowable(this.database, false, new String[]{"StoreTable"}, new Callable<Integer>() {
      @Override
      public void finalize() {
        // query.release() runs only when this callable is finalized by the garbage collector.
        query.release();
      }

      @Override
      public Integer call() {
        Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          Integer _result = null;
          // COUNT(*) returns one row even when nothing matches, so an empty table yields 0 rather
          // than null; the isNull branch only guards the read.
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
  public Flowable<StoreEntity> getStore(String retailerLocationIdentifier) {
    // A null identifier binds NULL, which matches no row, so the lookup yields null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StoreTable WHERE retailerLocationIdentifier = ?", 1);
    if (retailerLocationIdentifier == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, retailerLocationIdentifier);
    }
    return RxRoom.createFlowable(this.database, false, new String[]{"StoreTable"}, new Callable<StoreEntity>() {
      @Override
      public void finalize() {
        query.release();
      }

      @Override
      public StoreEntity call() {
        Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter; a
          // missing column throws before any row is read.
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfRetailerLocationIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerLocationIdentifier");
          int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          int _cursorIndexOfRetailerIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerIdentifier");
          int _cursorIndexOfShipToOrgIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "shipToOrgIdentifier");
          int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          int _cursorIndexOfCustomerSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customerSupportEmail");
          StoreEntity _result = null;
          // Only the first matching row is turned into an entity; with no match the result stays
          // null.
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
            // Values are passed to the constructor in the same order as the INSERT columns.
            _result = new StoreEntity(_tmpId,_tmpRetailerLocationIdentifier,_tmpAddress,_tmpCity,_tmpCountryCode,_tmpName,_tmpPostalCode,_tmpRetailerIdentifier,_tmpShipToOrgIdentifier,_tmpState,_tmpMarket,_tmpCustomerSupportEmail);
          }
          return _result;
        } finally {
          // The cursor is closed on both return and exception, so no cursor outlives a single
          // call().
          _cursor.close();
        }
      }
    });
  }
}
