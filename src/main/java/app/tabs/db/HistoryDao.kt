package app.tabs.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tab: TabHistoryModel)

    @Query("SELECT * FROM tab_history_details ORDER BY id DESC")
    fun getAllFlow(): Flow<List<TabHistoryModel>>

    @Query("DELETE FROM tab_history_details")
    suspend fun deleteAll()

    @Query("DELETE FROM tab_history_details WHERE id = :id")
    suspend fun deleteById(id: Long)
}
