/*
 * A title and url record mapped to the web_details table, with Room assigning ids on insert.
 */
package com.calvetec.roomdb.tabs.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity(tableName = "web_details")
data class TabDetail(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var title: String = "",
    var url: String = ""
): Serializable
