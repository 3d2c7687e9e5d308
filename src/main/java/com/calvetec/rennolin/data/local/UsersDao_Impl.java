package com.calvetec.rennolin.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvetec.rennolin.model.CuratedUser;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsersDao_Impl implements UsersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CuratedUser> __insertionAdapterOfCuratedUser;

  public UsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCuratedUser = new EntityInsertionAdapter<CuratedUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CuratedUsers` (`id`,`userId`,`username`,`fullName`,`profilePicUrl`,`category`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CuratedUser value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUserId());
        stmt.bindString(3, value.getUsername());
        stmt.bindString(4, value.getFullName());
        stmt.bindString(5, value.getProfilePicUrl());
        stmt.bindString(6, value.getCategory());
      }
    };
  }

  @Override
  public void insertUsers(final List<CuratedUser> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCuratedUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
