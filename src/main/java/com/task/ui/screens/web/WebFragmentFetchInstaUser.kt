package com.task.ui.screens.web

import api.InstagramApi
import com.task.model.UserInfoResponse
import kotlin.jvm.internal.Ref
import app.download.RetrofitProvider

/**
 * current.element must parse as a Long, or toLong throws NumberFormatException.
 */
internal suspend fun fetchInstaUser(userId: String, current: Ref.ObjectRef<String>): UserInfoResponse =
    RetrofitProvider().instagramRetrofit.create(InstagramApi::class.java).getUserInfo(userId, current.element.toLong())
