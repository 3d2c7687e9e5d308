/*
 * Builds the two Room databases, registering the 1-to-2 and 2-to-3 migrations on each, and hands
 * out DAOs from a database that has already been built. Callers first get a database, then pass it
 * to the matching DAO function.
 */
package app.database2

import android.content.Context
import androidx.room.Room
import com.calvetec.roomdb.downloads.PostsDB
import com.calvetec.roomdb.tabs.TabsDB

object DatabaseProvider {
    /**
     * Each call builds a new database instance, so keeping and reusing one is left to the caller.
     */
    fun providePostsDb(appContext: Context) =
        Room.databaseBuilder(appContext, PostsDB::class.java, "Posts.db")
            .addMigrations(PostsDB.getMigration1To2())
            .addMigrations(PostsDB.getMigration2To3())
            .build()

    fun provideTabsDb(appContext: Context) =
        Room.databaseBuilder(appContext, TabsDB::class.java, "Tabs.db")
            .addMigrations(TabsDB.getMigration1To2())
            .addMigrations(TabsDB.getMigration2To3())
            .build()

    fun providePostsDao(postsDB: PostsDB) = postsDB.getPostDao()

    fun provideProfilesDao(postsDB: PostsDB) = postsDB.getRecentProfileDao()

    fun provideTabsDao(tabsDB: TabsDB) = tabsDB.tabHistoryDao()

    fun provideTabsItemDao(tabsDB: TabsDB) = tabsDB.tabDao()
}
