/*
 * Reads and writes country rows in the Room table CountryTable. saveCountries writes a list of
 * CountryEntity objects through one prepared INSERT OR REPLACE statement inside a single
 * transaction. loadCountries returns a Flowable that looks up the row for a two-letter code and
 * runs the lookup again whenever CountryTable changes. Both paths use the RoomDatabase passed to
 * the constructor. The INSERT column order (id, name, code, twoLetterCode, customerSupportEmail)
 * matches the positions bound in bind and the argument order used to rebuild an entity from a
 * cursor.
 */
package app.country;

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


public final class CountryDaoImpl implements CountryDao {
  /**
   * Shared by the insertion adapter and the read query, so every statement in this class runs
   * against this database.
   */
  public final RoomDatabase database;

  /**
   * Created once in the constructor and reused by saveCountries for each entity in the list.
   */
  public final EntityInsertionAdapter<CountryEntity> insertionAdapter;

  public CountryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CountryEntity>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose unique or primary key conflicts with a stored row
        // overwrite that row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `CountryTable` (`id`,`name`,`code`,`twoLetterCode`,`customerSupportEmail`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        // Each field is bound to placeholder positions 1 to 5 in the INSERT column order; a null
        // field is bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }

        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }

        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }

        if (value.getTwoLetterCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTwoLetterCode());
        }

        if (value.getCustomerSupportEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerSupportEmail());
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void saveCountries(List<CountryEntity> countries) {
    this.database.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so if an insert fails partway, the rows already
    // written from that list are rolled back; an empty list commits nothing.
    this.database.beginTransaction();
    // endTransaction() sits in finally, so it runs even when insert() throws;
    // setTransactionSuccessful() is reached only if insert() returns normally.
    try {
      this.insertionAdapter.insert(countries);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Flowable<CountryEntity> loadCountries(String twoLetterCode) {
    // The second argument is the number of placeholders, here one; the query object stays alive
    // with the Flowable because each run of call() executes it again.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CountryTable WHERE twoLetterCode = ?", 1);
    query.bindString(1, twoLetterCode);
    // The table array tells Room which table's changes rerun call(), so every write to
    // CountryTable, including saveCountries, produces a fresh lookup; false means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(this.database, false, new String[]{"CountryTable"}, new Callable<CountryEntity>() {
      @Override
      public void finalize() {
        // query.release() runs only when this callable is finalized by the garbage collector.
        query.release();
      }

      @Override
      public CountryEntity call() {
        Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws here before any row is read.
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          int _cursorIndexOfTwoLetterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "twoLetterCode");
          int _cursorIndexOfCustomerSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customerSupportEmail");
          // Only the first matching row is read and any further matches are ignored; with no match
          // the result stays null.
          CountryEntity _result = null;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTwoLetterCode;
            _tmpTwoLetterCode = _cursor.getString(_cursorIndexOfTwoLetterCode);
            final String _tmpCustomerSupportEmail;
            _tmpCustomerSupportEmail = _cursor.getString(_cursorIndexOfCustomerSupportEmail);
            _result = new CountryEntity(_tmpId,_tmpName,_tmpCode,_tmpTwoLetterCode,_tmpCustomerSupportEmail);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
