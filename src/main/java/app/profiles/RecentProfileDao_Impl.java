package app.profiles;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.profiles.model.RecentProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentProfileDao_Impl implements RecentProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentProfile> __insertionAdapterOfRecentProfile;

  public RecentProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentProfile = new EntityInsertionAdapter<RecentProfile>(__db) {
      @Override
      public String createQuery() {
        // REPLACE on the unique userId index: a profile of a stored user replaces that row.
        return "INSERT OR REPLACE INTO `recent_profiles` (`id`,`userId`,`fullName`,`username`,`profilePicUrl`,`isFollowing`,`isPrivate`,`outgoingRequest`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProfile value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUserId());
        stmt.bindString(3, value.getFullName());
        stmt.bindString(4, value.getUsername());
        if (value.getProfilePicUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePicUrl());
        }
        bindBoolean(stmt, 6, value.isFollowing());
        bindBoolean(stmt, 7, value.isPrivate());
        bindBoolean(stmt, 8, value.getOutgoingRequest());
        stmt.bindLong(9, value.getType());
      }
    };
  }

  private static void bindBoolean(SupportSQLiteStatement stmt, int index, Boolean value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value ? 1 : 0);
    }
  }

  private static Boolean readBoolean(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
  }

  @Override
  public long insertRecentProfile(final RecentProfile recentProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecentProfile.insertAndReturnId(recentProfile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<RecentProfile>> getRecentProfiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recent_profiles ORDER BY id DESC", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"recent_profiles"}, new Callable<List<RecentProfile>>() {
      @Override
      public List<RecentProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUrl");
          final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfOutgoingRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingRequest");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<RecentProfile> _result = new ArrayList<RecentProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new RecentProfile(_cursor.getInt(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfUserId),
                _cursor.getString(_cursorIndexOfFullName),
                _cursor.getString(_cursorIndexOfUsername),
                _cursor.isNull(_cursorIndexOfProfilePicUrl) ? null : _cursor.getString(_cursorIndexOfProfilePicUrl),
                readBoolean(_cursor, _cursorIndexOfIsFollowing),
                readBoolean(_cursor, _cursorIndexOfIsPrivate),
                readBoolean(_cursor, _cursorIndexOfOutgoingRequest),
                _cursor.getInt(_cursorIndexOfType)));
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
