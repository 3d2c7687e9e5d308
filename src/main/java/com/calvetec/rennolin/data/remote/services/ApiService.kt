/*
 * Retrofit endpoints for the story backend, each suspending and sending the Authorization header:
 * one fetches category names, the other returns curated users.
 */
package com.calvetec.rennolin.data.remote.services

import androidx.annotation.Keep

import com.calvetec.rennolin.model.CategoriesResponse
import com.calvetec.rennolin.model.RennoLinResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

@Keep
interface ApiService {

    @GET("/story/category/list")
    suspend fun getCategories(
        @Header("Authorization") auth: String
    ): CategoriesResponse

    @POST("/story")
    @FormUrlEncoded
    suspend fun getRennoLin(
        @Header("Authorization") auth: String,
        @Field("category") categories: List<String>
    ): RennoLinResponse

}
