package com.calvetec.rennolin.data.remote

import app.download.JwtProvider
import com.calvetec.rennolin.data.remote.services.ApiService
import com.calvetec.rennolin.model.CategoriesResponse
import com.calvetec.rennolin.model.RennoLinResponse
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException

/** The curated-stories API (app.di.NetworkModule's Retrofit); every answer comes back as a Resource. */
class StoryRemoteDataSource(retrofit: Retrofit) {
    private val api = retrofit.create(ApiService::class.java)

    suspend fun fetchCategories(): Resource<CategoriesResponse> = call { api.getCategories(JwtProvider().getToken()) }

    suspend fun fetchRennoLin(categories: List<String>): Resource<RennoLinResponse> =
        call { api.getRennoLin(JwtProvider().getToken(), categories) }

    private suspend fun <T> call(block: suspend () -> T): Resource<T> = try {
        Resource.Success(block())
    } catch (e: HttpException) {
        Resource.Failure(false, e.code(), e)
    } catch (e: IOException) {
        Resource.Failure(true, -1, e)
    }
}
