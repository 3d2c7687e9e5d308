package com.calvetec.rennolin.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvetec.rennolin.model.Story;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoriesDao_Impl implements StoriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Story> __insertionAdapterOfStory;

  public StoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStory = new EntityInsertionAdapter<Story>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserStories` (`id`,`pk`,`userId`,`caption`,`imageUrl`,`videoUrl`,`thumbnailUrl`,`takenAt`,`expiringAt`,`watched`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Story value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStoryPk());
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        stmt.bindString(4, value.getCaption());
        stmt.bindString(5, value.getImageUrl());
        stmt.bindString(6, value.getVideoUrl());
        stmt.bindString(7, value.getThumbnailUrl());
        stmt.bindLong(8, value.getTakenAt());
        stmt.bindLong(9, value.getExpiringAt());
        stmt.bindLong(10, value.getWatched() ? 1 : 0);
      }
    };
  }

  @Override
  public void insertStories(final List<Story> stories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStory.insert(stories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
