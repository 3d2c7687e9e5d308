/*
 * Holds the user object that IGTVResponse carries in its data field.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class Data(
    val user: User
)
