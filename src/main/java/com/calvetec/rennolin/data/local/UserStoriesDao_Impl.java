package com.calvetec.rennolin.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvetec.rennolin.model.Category;
import com.calvetec.rennolin.model.CuratedUser;
import com.calvetec.rennolin.model.Story;
import com.calvetec.rennolin.model.UsersWithStories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserStoriesDao_Impl implements UserStoriesDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  public UserStoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM UserStories WHERE expiringAt < ?";
      }
    };
  }

  @Override
  public List<UsersWithStories> getStories() {
    return queryUsersWithStories(RoomSQLiteQuery.acquire("SELECT * FROM CuratedUsers", 0));
  }

  @Override
  public List<Category> getCategories() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Categories", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Category(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UsersWithStories> getStoriesByCategories(final List<String> categories) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CuratedUsers WHERE category IN (");
    StringUtil.appendPlaceholders(_stringBuilder, categories.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), categories.size());
    int _argIndex = 1;
    for (String _item : categories) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return queryUsersWithStories(_statement);
  }

  @Override
  public List<UsersWithStories> getStoriesByCategory(final String category) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CuratedUsers WHERE category = ?", 1);
    _statement.bindString(1, category);
    return queryUsersWithStories(_statement);
  }

  @Override
  public void updateTimestamp(final long now) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
    _stmt.bindLong(1, now);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimestamp.release(_stmt);
    }
  }

  /**
   * Reads the users of the query and, in the same transaction, each user's stories (the
   * {@code @Relation} on userId).
   */
  private List<UsersWithStories> queryUsersWithStories(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
        final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUrl");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final LinkedHashMap<String, ArrayList<Story>> _collectionStories = new LinkedHashMap<String, ArrayList<Story>>();
        while (_cursor.moveToNext()) {
          _collectionStories.put(_cursor.getString(_cursorIndexOfUserId), new ArrayList<Story>());
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipUserStories(_collectionStories);
        final List<UsersWithStories> _result = new ArrayList<UsersWithStories>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UsersWithStories _item = new UsersWithStories();
          _item.setUser(new CuratedUser(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfUserId),
              _cursor.getString(_cursorIndexOfUsername), _cursor.getString(_cursorIndexOfFullName),
              _cursor.getString(_cursorIndexOfProfilePicUrl), _cursor.getString(_cursorIndexOfCategory)));
          _item.setStories(_collectionStories.get(_cursor.getString(_cursorIndexOfUserId)));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  private void __fetchRelationshipUserStories(final LinkedHashMap<String, ArrayList<Story>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `UserStories` WHERE `userId` IN (");
    StringUtil.appendPlaceholders(_stringBuilder, _map.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _map.size());
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAt");
      final int _cursorIndexOfExpiringAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiringAt");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      while (_cursor.moveToNext()) {
        final ArrayList<Story> _tmpRelation = _map.get(_cursor.getString(_cursorIndexOfUserId));
        if (_tmpRelation != null) {
          _tmpRelation.add(new Story(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfStoryPk),
              _cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfCaption),
              _cursor.getString(_cursorIndexOfImageUrl), _cursor.getString(_cursorIndexOfVideoUrl),
              _cursor.getString(_cursorIndexOfThumbnailUrl), _cursor.getLong(_cursorIndexOfTakenAt),
              _cursor.getLong(_cursorIndexOfExpiringAt), _cursor.getInt(_cursorIndexOfWatched) != 0));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
