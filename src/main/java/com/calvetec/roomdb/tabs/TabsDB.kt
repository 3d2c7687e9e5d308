/*
 * Declares the Room database for browser tabs and visit history at schema version 3, with one DAO
 * per table. The two migrations are reachable only through the getters, so whoever builds the
 * database must add both for an install at version 1 to step through 2 and then 3 with its data
 * kept.
 */
package com.calvetec.roomdb.tabs

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.tabs.db.HistoryDao
import app.tabs.db.TabDao
import com.calvetec.roomdb.tabs.entity.Tab
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import converters.PageConverter

/**
 * Raising the version needs a matching Migration whose SQL produces the tables Room derives from
 * these entities.
 */
@Database(entities = [Tab::class, TabHistoryModel::class], version = 3)
@TypeConverters(PageConverter::class)
abstract class TabsDB : RoomDatabase() {

    abstract fun tabDao(): TabDao

    abstract fun tabHistoryDao() : HistoryDao

    companion object {

        private val MIGRATION_1_2 : Migration = object : Migration(1,2){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `tab_history_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                // Matches the unique url index declared on TabHistoryModel, so the table holds one
                // row per url.
                database.execSQL("CREATE UNIQUE INDEX index_tab_history_details_url ON `tab_history_details`(url)")
            }
        }

        private val MIGRATION_2_3 : Migration = object :Migration(2,3){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `browser_tab` (`id` TEXT NOT NULL, `logo` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `pages` TEXT, PRIMARY KEY(`id`))")
            }
        }

        fun getMigration1To2(): Migration {
            return MIGRATION_1_2
        }

        fun getMigration2To3(): Migration {
            return MIGRATION_2_3
        }
    }
}
