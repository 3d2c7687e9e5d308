package com.task.ui.screens.web

import api.InstagramApi
import com.task.model.UserInfoResponse
import kotlin.jvm.internal.Ref
import app.download.RetrofitProvider

/**
 * current.element must parse as a Long, or toLong throws NumberFormatException.
 */
internal suspend fun fetchInstaUser(userId: String, current: Ref.ObjectRef<String>): UserInfoResponse =
    RetrofitProvider().getInstagramRetrofit().create(InstagramApi::class.java).getUserInfo(userId, current.element.toLong())

/** The user info of the Instagram user whose id this is, asked with the login cookies. */
internal suspend fun String.awaitUser(cookies: String): UserInfoResponse =
    fetchInstaUser(cookies, Ref.ObjectRef<String>().also { it.element = this })
