/*
 * Builds the Room database for RennoLin.db and exposes its DAOs; each provide function only calls
 * a DAO getter on the database passed in, so a RennoLinDB from createDatabase has to exist first.
 */
package app.di

import android.content.Context

import androidx.room.Room

import com.calvetec.rennolin.data.local.RennoLinDB

object DatabaseModule {

    /**
     * Each call builds a new database object for the same RennoLin.db file.
     */
    fun createDatabase(appContext: Context) : RennoLinDB{
        return Room
            .databaseBuilder(appContext, RennoLinDB::class.java, "RennoLin.db")
            .build()
    }

    fun provideStoryDao(storiesDB: RennoLinDB) = storiesDB.storyDao()

    fun provideBookmarkDao(storiesDB: RennoLinDB) = storiesDB.curatedUserDao()

    fun provideViewDao(storiesDB: RennoLinDB) = storiesDB.categoryDao()

    fun provideSyncDao(storiesDB: RennoLinDB) = storiesDB.curatedStoryDao()
}
