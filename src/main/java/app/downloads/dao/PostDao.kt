package app.downloads.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvetec.roomdb.downloads.model.Post
import kotlinx.coroutines.flow.Flow

@Dao
interface PostDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPost(post: Post): Long

    @Delete
    suspend fun deletePost(post: Post)

    /**
     * Newest first; the Flow emits again after each change to the table.
     */
    @Query("SELECT * FROM DownloadedPosts ORDER BY dateSaved DESC")
    fun getAllPosts(): Flow<List<Post>>

    /**
     * The newest post, or null while the table is empty.
     */
    @Query("SELECT * FROM DownloadedPosts ORDER BY dateSaved DESC LIMIT 1")
    fun getRecentPosts(): Flow<Post?>
}
