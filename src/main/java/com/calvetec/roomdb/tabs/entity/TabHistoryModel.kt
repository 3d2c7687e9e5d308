/*
 * Holds one visited page for the history table, where the unique url index allows only one row per
 * url. It is parcelable, with id, title, url and timestamp written and read in that order.
 */
package com.calvetec.roomdb.tabs.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tab_history_details",
indices = [Index(value = ["url"], unique = true)])
data class TabHistoryModel(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var title: String = "",
    var url: String = "",
    var timestamp: Long = System.currentTimeMillis(),
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TabHistoryModel(id=$id,title=$title,url=$url,timestamp=$timestamp)"
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeLong(timestamp)
    }

    companion object CREATOR: Parcelable.Creator<TabHistoryModel> {
        override fun createFromParcel(p0: Parcel): TabHistoryModel {
            return TabHistoryModel(
                p0.readLong(),
                p0.readString()!!,
                p0.readString()!!,
                p0.readLong()
            )
        }

        override fun newArray(p0: Int): Array<TabHistoryModel?> {
            return arrayOfNulls(p0)
        }

    }
}
