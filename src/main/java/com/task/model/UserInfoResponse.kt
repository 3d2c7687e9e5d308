/*
 * Wraps the User object found under the "user" key of a response.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class UserInfoResponse(
    var user: User
)
