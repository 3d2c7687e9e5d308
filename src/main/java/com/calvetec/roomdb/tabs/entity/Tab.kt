/*
 * Defines a tab row stored in browser_tab, whose last page goes into the pages column through the
 * registered converter, and lets a tab travel in a Parcel. writeToParcel and createFromParcel must
 * keep the same field order: id, logo, title, image, the current flag, then a presence flag
 * followed by the page only when present.
 */
package com.calvetec.roomdb.tabs.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.page.Page
import java.util.UUID

@Keep
@Entity(tableName = "browser_tab")
data class Tab(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    var logo: String = "",
    var title: String = "",
    var image: String = "",
    var isCurrent: Boolean = false,
    @ColumnInfo(name = "pages")
    var lastPage: Page? = Page(id)
): Parcelable {
    /**
     * True only when the last page's url contains one of two hard-coded prefixes; a null page
     * gives an empty url and so false.
     */
    fun hasDownloadableContent(): Boolean {
        val url = lastPage?.url.orEmpty()
        return url.isNotBlank() && (url.contains("https://www.instagram.com") || url.contains("https://m.facebook.com"))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        parcel.writeString(logo)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeInt(if (isCurrent) 1 else 0)
        // A flag tells the reader whether a page follows
        if (lastPage==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            lastPage!!.writeToParcel(parcel, p1)
        }
    }

    companion object CREATOR : Parcelable.Creator<Tab> {
        override fun createFromParcel(p0: Parcel): Tab {
            return Tab(
                p0.readString()!!,
                p0.readString()!!,
                p0.readString()!!,
                p0.readString()!!,
                p0.readInt()!=0,
                if(p0.readInt()==0)
                    null
                else
                    Page.CREATOR.createFromParcel(p0)
            )
        }

        override fun newArray(p0: Int): Array<Tab?> {
            return arrayOfNulls(p0)
        }

    }
}
