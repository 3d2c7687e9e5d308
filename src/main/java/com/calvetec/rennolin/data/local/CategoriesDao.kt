package com.calvetec.rennolin.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.calvetec.rennolin.model.Category

@Dao
interface CategoriesDao {
    /**
     * Names are unique: a name already stored is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCategories(categories: List<Category>)
}
