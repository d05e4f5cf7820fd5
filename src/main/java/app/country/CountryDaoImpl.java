package app.country;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import p.s.h;
import p.s.j;

public final class CountryDaoImpl implements CountryDao {
  public final p.s.f database;

  public final p.s.b_2<CountryEntity> insertionAdapter;

  public CountryDaoImpl(p.s.f database) {
    this.database = database;
    this.insertionAdapter = new p.s.b_2<CountryEntity>(database) {
      @Override
      public String b() {
        // INSERT OR REPLACE: a row that conflicts on a unique or primary key is replaced, so
        // saving the same country twice does not add a second row.
        return "INSERT OR REPLACE INTO `CountryTable` (`id`,`name`,`code`,`twoLetterCode`,`customerSupportEmail`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(p.v.a.f.f stmt, CountryEntity value) {
        if (value.id == null) {
          stmt.m.bindNull(1);
        } else {
          stmt.m.bindString(1, value.id);
        }

        if (value.name == null) {
          stmt.m.bindNull(2);
        } else {
          stmt.m.bindString(2, value.name);
        }

        if (value.code == null) {
          stmt.m.bindNull(3);
        } else {
          stmt.m.bindString(3, value.code);
        }

        if (value.twoLetterCode == null) {
          stmt.m.bindNull(4);
        } else {
          stmt.m.bindString(4, value.twoLetterCode);
        }

        if (value.customerSupportEmail == null) {
          stmt.m.bindNull(5);
        } else {
          stmt.m.bindString(5, value.customerSupportEmail);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void saveCountries(List<CountryEntity> countries) {
    this.database.b();
    this.database.c();
    // g() sits in finally, so it runs even when e() throws; l() is reached only if e() returns
    // normally.
    try {
      this.insertionAdapter.e(countries);
      this.database.l();
    } finally {
      this.database.g();
    }
  }

  @Override
  public r.a.g<CountryEntity> loadCountries(String twoLetterCode) {
    final h query = h.d("SELECT * FROM CountryTable WHERE twoLetterCode = ?", 1);
    query.h(1, twoLetterCode);
    return j.a(this.database, false, new String[]{"CountryTable"}, new Callable<CountryEntity>() {
      @Override
      public void finalize() {
        // query.i() runs only when this callable is finalized by the garbage collector.
        query.i();
      }

      @Override
      public CountryEntity call() {
        Cursor _cursor = p.s.o.b_2.a(database, query, false, null);
        try {
          int _cursorIndexOfId = p.r.a.H(_cursor, "id");
          int _cursorIndexOfName = p.r.a.H(_cursor, "name");
          int _cursorIndexOfCode = p.r.a.H(_cursor, "code");
          int _cursorIndexOfTwoLetterCode = p.r.a.H(_cursor, "twoLetterCode");
          int _cursorIndexOfCustomerSupportEmail = p.r.a.H(_cursor, "customerSupportEmail");
          CountryEntity _result = null;
          // Only the first row is read; with no match the result stays null.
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
          // The cursor is closed in finally, so it is also closed when a column read throws.
          _cursor.close();
        }
      }
    });
  }
}
