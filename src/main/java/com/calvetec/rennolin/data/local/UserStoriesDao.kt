package com.calvetec.rennolin.data.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.calvetec.rennolin.model.Category
import com.calvetec.rennolin.model.UsersWithStories

@Dao
interface UserStoriesDao {
    @Transaction
    @Query("SELECT * FROM CuratedUsers")
    fun getStories(): List<UsersWithStories>?

    @Query("SELECT * FROM Categories")
    fun getCategories(): List<Category>?

    @Transaction
    @Query("SELECT * FROM CuratedUsers WHERE category IN (:categories)")
    fun getStoriesByCategories(categories: List<String>): List<UsersWithStories>?

    @Transaction
    @Query("SELECT * FROM CuratedUsers WHERE category = :category")
    fun getStoriesByCategory(category: String): List<UsersWithStories>?

    /**
     * Drops the stories that expired before [now] (epoch seconds, as expiringAt).
     */
    @Query("DELETE FROM UserStories WHERE expiringAt < :now")
    fun updateTimestamp(now: Long)
}
