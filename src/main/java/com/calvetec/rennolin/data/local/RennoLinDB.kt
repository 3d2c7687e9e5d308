/*
 * Room database over three tables (curated users, stories and categories) at schema version 1; it
 * hands out the four DAOs that read and write them.
 */
package com.calvetec.rennolin.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.calvetec.rennolin.model.Category
import com.calvetec.rennolin.model.CuratedUser
import com.calvetec.rennolin.model.Story

import converters.Converters

@Database(
    entities = [
        CuratedUser::class,
        Story::class,
        Category::class
    ], version = 1
)
/**
 * Converters supplies mappings for field types Room cannot store directly.
 */
@TypeConverters(Converters::class)
abstract class RennoLinDB : RoomDatabase() {

    abstract fun curatedUserDao(): UsersDao
    abstract fun storyDao(): StoriesDao
    abstract fun curatedStoryDao(): UserStoriesDao
    abstract fun categoryDao(): CategoriesDao
}
