/*
 * Room database over downloaded posts and recent profiles at schema version 3, whose companion
 * holds hand-written migrations for older files. MIGRATION_1_2 rebuilds DownloadedPosts to add
 * postCategory, MIGRATION_2_3 creates recent_profiles, and the getters expose both so a builder
 * can chain them 1→2→3.
 */
package com.calvetec.roomdb.downloads

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.downloads.converters.ListConverters
import app.downloads.dao.PostDao
import app.profiles.RecentProfileDao
import app.profiles.model.RecentProfile
import com.calvetec.roomdb.downloads.model.Post
import com.calvetec.roomdb.downloads.model.PostCategory

@Database(entities = [Post::class, RecentProfile::class], version = 3)
@TypeConverters(ListConverters::class)
abstract class PostsDB : RoomDatabase() {

    abstract fun getPostDao(): PostDao
    abstract fun getRecentProfileDao(): RecentProfileDao

    companion object {
        /**
         * Migration from version 1 to version 2 for Post entity
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Rebuilds the table by rename, create, copy, drop; the rename must come first because
            // the new table reuses the name DownloadedPosts, and the old table is dropped only
            // after its rows are copied.
            override fun migrate(database: SupportSQLiteDatabase) {
                // The copy maps columns by position, so old postCategory values land in platform
                // and every new postCategory starts at 0. The UPDATE then sets 1 where postType
                // matches 'POST'; SQLite LIKE without wildcards is case-insensitive for ASCII, so
                // 'post' matches too. Example: an old row with postType POST and postCategory 2
                // ends as platform 2, postCategory 1.
                database.apply {
                    //BEGIN TRANSACTION
                    execSQL("BEGIN TRANSACTION;")

                    //RENAME THE ORIGINAL TABLE
                    execSQL("ALTER TABLE `DownloadedPosts` RENAME TO DownloadedPosts_old;")

                    //CREATE TABLE IF NOT EXISTS
                    execSQL("CREATE TABLE IF NOT EXISTS `DownloadedPosts` (`postId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postUrl` TEXT NOT NULL, `userName` TEXT NOT NULL, `postThumb` TEXT NOT NULL, `desc` TEXT NOT NULL, `mediaUrls` TEXT NOT NULL, `localPaths` TEXT NOT NULL, `hashTags` TEXT NOT NULL, `postCategory` INTEGER NOT NULL DEFAULT '0', `platform` INTEGER NOT NULL, `postType` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `dateSaved` INTEGER NOT NULL);")

                    //COPY THE DATA
                    execSQL("INSERT INTO DownloadedPosts (postId, postUrl, userName, postThumb, `desc`, mediaUrls, localPaths, hashTags, postCategory, platform, postType, mimeType, dateSaved) SELECT postId, postUrl, userName, postThumb, `desc`, mediaUrls, localPaths, hashTags, 0, " +
                    "postCategory, postType, mimeType, dateSaved FROM DownloadedPosts_old;")

                    //REMOVE THE OLD TABLE
                    execSQL("DROP TABLE DownloadedPosts_old;")

                    // Set the category to POST for records whose post type is POST
                    execSQL("UPDATE `DownloadedPosts` SET postCategory = ${PostCategory.POST} WHERE postType LIKE 'POST'")

                    //COMMIT TRANSACTION
                    execSQL("COMMIT;")
                }
            }
        }

        /**
         * Migration from version 2 to version 3 - Add RecentProfile entity
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The unique index rejects a second row with the same userId unless the insert
                // carries a conflict clause; its name follows Room's default index_table_column
                // pattern.
                database.apply {
                    // Create the recent_profiles table
                    execSQL(
                        "CREATE TABLE IF NOT EXISTS `recent_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `fullName` TEXT NOT NULL, `username` TEXT NOT NULL, `profilePicUrl` TEXT, `isFollowing` INTEGER, `isPrivate` INTEGER, `outgoingRequest` INTEGER, `type` INTEGER NOT NULL)"
                    )

                    // Create the unique index on userId
                    execSQL(
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_profiles_userId` ON `recent_profiles` (`userId`)"
                    )
                }
            }
        }

        /**
         * Both getters return the same shared Migration instances on each call.
         */
        fun getMigration1To2(): Migration {
            return MIGRATION_1_2
        }

        fun getMigration2To3(): Migration {
            return MIGRATION_2_3
        }
    }
}
