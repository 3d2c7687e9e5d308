/*
 * Room data access for the browser_tab table. Each row holds a tab's string id, logo, title,
 * image, an isCurrent flag, and its last Page stored as JSON text in the pages column. The
 * constructor prepares an insert adapter, delete and update adapters keyed on id, and four shared
 * statements for deleting by id or changing a single column. The insert and update adapters and
 * getAll share pagesConverter to turn a Page into JSON and back. insert suspends through
 * CoroutinesRoom and returns a row ID, while delete, update and the single-column updates block
 * the calling thread inside a transaction they open themselves. getAll and count2 return Flows
 * that query again whenever browser_tab is written.
 */
package app.tabs.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvetec.roomdb.tabs.entity.Tab;

import converters.PageConverter;

import app.page.Page;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TabDao_Impl implements TabDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Tab> insertionAdapter;

  // One converter instance; pageToJson feeds the pages column on insert and update, and jsonToPage
  // rebuilds the Page in getAll.
  private final PageConverter pagesConverter = new PageConverter();

  // Deletes the row whose id equals the tab's id; the tab's other fields are not used.
  private final EntityDeletionOrUpdateAdapter<Tab> deleteAdapter;

  // Rewrites every column of the row that matches the tab's id, including the id itself.
  private final EntityDeletionOrUpdateAdapter<Tab> updateAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  // This and the next two statements each set one column. The new value binds to the first
  // placeholder and the id to the second.
  private final SharedSQLiteStatement updateLogoStatement;

  private final SharedSQLiteStatement updateTitleStatement;

  private final SharedSQLiteStatement updateImageStatement;

  public TabDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Tab>(__db) {
      @Override
      public String createQuery() {
        // The id is bound exactly as given. REPLACE means a row that clashes on a unique
        // constraint is replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `browser_tab` (`id`,`logo`,`title`,`image`,`isCurrent`,`pages`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tab value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogo());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false; getAll reads any nonzero value back as true.
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Only the tab's last Page is stored, as JSON text from pagesConverter. A null result from
        // the converter is stored as SQL NULL.
        final String _tmp_1 = pagesConverter.pageToJson(value.getLastPage());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Tab>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `browser_tab` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tab value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Tab>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation stops this statement and raises an error instead of
        // replacing rows.
        return "UPDATE OR ABORT `browser_tab` SET `id` = ?,`logo` = ?,`title` = ?,`image` = ?,`isCurrent` = ?,`pages` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tab value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogo());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        final int _tmp;
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final String _tmp_1 = pagesConverter.pageToJson(value.getLastPage());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The id fills both SET id and WHERE, so a tab with id a runs SET id='a' ... WHERE id='a'
        // and the key is rewritten with itself. A null id gives WHERE id = NULL, which matches no
        // row, so nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM browser_tab WHERE id = ?";
        return _query;
      }
    };
    this.updateLogoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE browser_tab SET logo=? WHERE id = ?";
        return _query;
      }
    };
    this.updateTitleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE browser_tab SET title=? WHERE id = ?";
        return _query;
      }
    };
    this.updateImageStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE browser_tab SET image=? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public java.lang.Object insert(final Tab tab, Continuation<? super Long> p) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the SQLite row ID of the written row, which is separate from the tab's string
          // id.
          long _result = insertionAdapter.insertAndReturnId(tab);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, p);
  }

  @Override
  public Flow<List<Tab>> getAll() {
    // There is no ORDER BY, so tabs come back in whatever order SQLite produces.
    final String _sql = "SELECT * FROM browser_tab";
    // Pooled query with no bind arguments; finalize below releases it once the callable is
    // garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call again after any write to browser_tab, so update, delete and insert each cause
    // a new list to be emitted.
    return CoroutinesRoom.createFlow(db, false, new String[]{"browser_tab"}, new Callable<List<Tab>>() {
      @Override
      public List<Tab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          // The pages column supplies the tab's last Page, mirroring pageToJson in the insert and
          // update adapters.
          final int _cursorIndexOfLastPage = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
          final List<Tab> _result = new ArrayList<Tab>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tab _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            // Any nonzero value counts as current, so a stored 2 reads as true.
            _tmpIsCurrent = _tmp != 0;
            final Page _tmpLastPage;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastPage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLastPage);
            }
            // A NULL pages value reaches jsonToPage as null; the converter decides what Page
            // results.
            _tmpLastPage = pagesConverter.jsonToPage(_tmp_1);
            _item = new Tab(_tmpId,_tmpLogo,_tmpTitle,_tmpImage,_tmpIsCurrent,_tmpLastPage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or jsonToPage throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> count2() {
    // Emits the current number of tabs, and again after each write to browser_tab.
    final String _sql = "SELECT count(*) from browser_tab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[]{"browser_tab"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) returns one row even for an empty table, giving 0. An absent row or a NULL
          // value would map to a null Integer.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Tab tab) {
    // Room check that throws if this blocking method is called inside a suspending transaction.
    // The method then opens its own transaction on the calling thread.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The number of affected rows is discarded, so a tab whose id matches no row passes
      // silently.
      deleteAdapter.handle(tab);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final Tab tab) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A tab with no matching row changes nothing; a constraint violation throws, and the
      // transaction rolls back because setTransactionSuccessful is skipped.
      updateAdapter.handle(tab);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateLogo(final String id, final String logo) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLogoStatement.acquire();
    // Placeholder 1 is the new logo, and a null logo clears the column to NULL. Placeholder 2 is
    // the id for the WHERE clause.
    int _argIndex = 1;
    if (logo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, logo);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after the transaction ends, including on failure, so the shared statement can be
      // acquired again.
      updateLogoStatement.release(_stmt);
    }
  }

  @Override
  public void updateTitle(final String id, final String title) {
    db.assertNotSuspendingTransaction();
    // Same binding order as updateLogo: the title first, then the id.
    final SupportSQLiteStatement _stmt = updateTitleStatement.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateTitleStatement.release(_stmt);
    }
  }

  @Override
  public void updateImage(final String id, final String image) {
    db.assertNotSuspendingTransaction();
    // Same binding order as updateLogo: the image first, then the id.
    final SupportSQLiteStatement _stmt = updateImageStatement.acquire();
    int _argIndex = 1;
    if (image == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateImageStatement.release(_stmt);
    }
  }

  // Empty because this DAO creates its own PageConverter instead of needing one supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
