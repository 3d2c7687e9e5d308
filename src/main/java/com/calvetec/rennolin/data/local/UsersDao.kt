package com.calvetec.rennolin.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.calvetec.rennolin.model.CuratedUser

@Dao
interface UsersDao {
    /**
     * A user already stored (same userId) is replaced, which also deletes its old stories
     * (foreign key ON DELETE CASCADE).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUsers(users: List<CuratedUser>)
}
