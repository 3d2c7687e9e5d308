package app.tabs.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calvetec.roomdb.tabs.entity.Tab
import kotlinx.coroutines.flow.Flow

@Dao
interface TabDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tab: Tab): Long

    @Query("SELECT * FROM browser_tab")
    fun getAll(): Flow<List<Tab>>

    @Query("SELECT count(*) from browser_tab")
    fun count2(): Flow<Int>

    @Delete
    fun delete(tab: Tab)

    @Update
    fun update(tab: Tab)

    @Query("UPDATE browser_tab SET logo=:logo WHERE id = :id")
    fun updateLogo(id: String, logo: String)

    @Query("UPDATE browser_tab SET title=:title WHERE id = :id")
    fun updateTitle(id: String, title: String)

    @Query("UPDATE browser_tab SET image=:image WHERE id = :id")
    fun updateImage(id: String, image: String)
}
