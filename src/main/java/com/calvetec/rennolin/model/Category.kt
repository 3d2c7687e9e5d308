/*
 * Category row in the Categories table, unique by name; isSelected lives only in memory.
 */
package com.calvetec.rennolin.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(indices = [Index(value = ["name"], unique = true)], tableName = "Categories")
class Category(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    isSelected: Boolean = false
) {
    /**
     * Takes only the stored columns and leaves isSelected false.
     */
    constructor(
        id: Int, name: String
    ) : this(id, name, false)

    /**
     * Ignored by Room, so the selection is never stored in the table.
     */
    @Ignore
    var isSelected = isSelected

    override fun toString(): String {
        return "$name($id) $isSelected"
    }
}
