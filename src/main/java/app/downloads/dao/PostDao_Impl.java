package app.downloads.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.downloads.converters.ListConverters;

import com.calvetec.roomdb.downloads.model.Post;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostDao_Impl implements PostDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  private final ListConverters __listConverters = new ListConverters();

  private final EntityDeletionOrUpdateAdapter<Post> __deletionAdapterOfPost;

  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DownloadedPosts` (`postId`,`postUrl`,`userName`,`postThumb`,`desc`,`mediaUrls`,`localPaths`,`hashTags`,`postCategory`,`platform`,`postType`,`mimeType`,`dateSaved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        stmt.bindLong(1, value.getPostId());
        stmt.bindString(2, value.getPostUrl());
        stmt.bindString(3, value.getUserName());
        stmt.bindString(4, value.getPostThumb());
        stmt.bindString(5, value.getDesc());
        stmt.bindString(6, __listConverters.fromList(value.getMediaUrls()));
        stmt.bindString(7, __listConverters.fromList(value.getLocalPaths()));
        stmt.bindString(8, __listConverters.fromList(value.getHashTags()));
        stmt.bindLong(9, value.getPostCategory());
        stmt.bindLong(10, value.getPlatform());
        stmt.bindString(11, value.getPostType());
        stmt.bindString(12, value.getMimeType());
        stmt.bindLong(13, value.getDateSaved());
      }
    };
    this.__deletionAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadedPosts` WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        stmt.bindLong(1, value.getPostId());
      }
    };
  }

  @Override
  public Object insertPost(final Post post, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPost.insertAndReturnId(post);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePost(final Post post, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPost.handle(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Post>> getAllPosts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DownloadedPosts ORDER BY dateSaved DESC", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DownloadedPosts"}, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        return queryPosts(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Post> getRecentPosts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DownloadedPosts ORDER BY dateSaved DESC LIMIT 1", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DownloadedPosts"}, new Callable<Post>() {
      @Override
      public Post call() throws Exception {
        final List<Post> _list = queryPosts(_statement);
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<Post> queryPosts(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPostThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "postThumb");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfMediaUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrls");
      final int _cursorIndexOfLocalPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "localPaths");
      final int _cursorIndexOfHashTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTags");
      final int _cursorIndexOfPostCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "postCategory");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfDateSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSaved");
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // fullName is not stored, so it keeps its default.
        final Post _item = new Post();
        _item.setPostId(_cursor.getInt(_cursorIndexOfPostId));
        _item.setPostUrl(_cursor.getString(_cursorIndexOfPostUrl));
        _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _item.setPostThumb(_cursor.getString(_cursorIndexOfPostThumb));
        _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
        _item.setMediaUrls(__listConverters.toList(_cursor.getString(_cursorIndexOfMediaUrls)));
        _item.setLocalPaths(__listConverters.toList(_cursor.getString(_cursorIndexOfLocalPaths)));
        _item.setHashTags(__listConverters.toList(_cursor.getString(_cursorIndexOfHashTags)));
        _item.setPostCategory(_cursor.getInt(_cursorIndexOfPostCategory));
        _item.setPlatform(_cursor.getInt(_cursorIndexOfPlatform));
        _item.setPostType(_cursor.getString(_cursorIndexOfPostType));
        _item.setMimeType(_cursor.getString(_cursorIndexOfMimeType));
        _item.setDateSaved(_cursor.getLong(_cursorIndexOfDateSaved));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
