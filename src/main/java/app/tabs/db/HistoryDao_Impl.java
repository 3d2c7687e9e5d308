/*
 * Room data access for the tab_history_details table, which holds TabHistoryModel rows of id,
 * title, url and timestamp. The constructor prepares one insert adapter and two shared delete
 * statements against the given RoomDatabase. The suspending insert, deleteAll and deleteById hand
 * their callables to CoroutinesRoom.execute, which resumes the caller's continuation with Unit
 * when the work is done. getAllFlow returns a Flow that re-runs its SELECT whenever Room reports a
 * write to the table, and maps each cursor row back into a model.
 */
package app.tabs.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvetec.roomdb.tabs.entity.TabHistoryModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase db;

    // Built once and reused by insert; it binds a model's id, title, url and timestamp in that
    // order.
    private final EntityInsertionAdapter<TabHistoryModel> insertionAdapter;

    // One compiled statement shared by every deleteAll call; each call acquires it and then
    // releases it.
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TabHistoryModel>(__db) {
            @Override
            public String createQuery() {
                // nullif binds an id of 0 as NULL and any other id unchanged, so id 7 stays 7.
                // REPLACE means a row that clashes on a unique constraint is replaced instead of
                // raising an error.
                return "INSERT OR REPLACE INTO `tab_history_details` (`id`,`title`,`url`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabHistoryModel value) {
                stmt.bindLong(1, value.getId());
                // A null title or url is stored as SQL NULL, and getAllFlow reads it back as null.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                stmt.bindLong(4, value.getTimestamp());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tab_history_details";
                return _query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tab_history_details WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final TabHistoryModel tab, Continuation<? super Unit> p1) {
        // The true flag makes Room run the callable as a transaction on its own dispatcher; its
        // Unit result resumes continuation p1.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    insertionAdapter.insert(tab);
                    // Marks the transaction to commit. If insert throws first, endTransaction in
                    // finally rolls it back and leaves the table unchanged.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Flow<List<TabHistoryModel>> getAllFlow() {
        // Highest id first, so rows with ids 1, 2 and 3 come out as 3, 2, 1.
        final String _sql = "SELECT * FROM tab_history_details ORDER BY id DESC";
        // Pooled query with zero bind arguments. It stays acquired for as long as the Flow's
        // callable lives and returns to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room calls call again after any write to tab_history_details, so each insert or delete
        // emits a fresh list. The false flag means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(db, false, new String[]{"tab_history_details"}, new Callable<List<TabHistoryModel>>() {
            @Override
            public List<TabHistoryModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Sized to the row count; an empty table gives an empty list rather than null.
                    final List<TabHistoryModel> _result = new ArrayList<TabHistoryModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TabHistoryModel _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item = new TabHistoryModel(_tmpId, _tmpTitle, _tmpUrl, _tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally block frees the cursor even if a column lookup throws because an
                    // expected column is missing.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Hands the pooled query back once the callable is garbage-collected, because the
                // Flow may run call many times before then.
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally, after endTransaction,
                // so the shared statement is free for the next call even if this one fails.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                db.beginTransaction();
                try {
                    // Removes every row; active getAllFlow collectors then receive an empty list.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, p1);
    }

    @Override
    public Object deleteById(final long id, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                // Bound before the transaction opens. An id that matches no row deletes nothing
                // and raises no error.
                _stmt.bindLong(1, id);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, p1);
    }

    // This DAO needs no type converters supplied from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
