/*
 * Room access for the recent_profiles table: an insert replaces any row with the same primary key,
 * and the query streams all rows as a Flow, highest id first.
 */
package app.profiles

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.profiles.model.RecentProfile
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentProfile(recentProfile: RecentProfile): Long

    @Query("SELECT * FROM recent_profiles ORDER BY id DESC")
    fun getRecentProfiles(): Flow<List<RecentProfile>>
}
