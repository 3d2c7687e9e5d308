package app.profiles.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.calvetec.roomdb.accounts.model.RecentProfileType

/**
 * Columns as created by PostsDB's migration 2→3; one row per userId (unique index).
 */
@Keep
@Entity(tableName = "recent_profiles", indices = [Index(value = ["userId"], unique = true)])
data class RecentProfile(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val userId: String,
    val fullName: String,
    val username: String,
    val profilePicUrl: String?,
    val isFollowing: Boolean?,
    val isPrivate: Boolean?,
    val outgoingRequest: Boolean?,
    @RecentProfileType
    val type: Int = RecentProfileType.POST
)
