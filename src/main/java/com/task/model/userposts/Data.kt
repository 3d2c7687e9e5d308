/*
 * Wraps the JSON "user" object and exposes it as searchedUser.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("user")
    val searchedUser: SearchedUser
)
