/*
 * Builds network and repository objects by hand. Repositories wrap the DAOs or service they are
 * given, and provideRetrofit configures OkHttp and Moshi. provideVideoMediaService turns that
 * Retrofit into a service interface, so callers must create the Retrofit first.
 */
package app.network

import com.ralvovio.plugins.network.PlutoInterceptor
import com.squareup.moshi.Moshi
import prefs.SharedPrefs
import app.repository.TabRepository
import app.repository.VideoRepository
import app.tabs.db.HistoryDao
import app.tabs.db.TabDao
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import urls.ApiUrls
import java.util.concurrent.TimeUnit

class NetworkModule {

    fun provideVideoRepository(
        videoMediaService: VideoMediaService,
    ): VideoRepository {
        return VideoRepository(videoMediaService)
    }

    fun provideTabRepository(
        tabsDao: TabDao,
        tabHistoryDao: HistoryDao
    ): TabRepository {
        return TabRepository(tabsDao, tabHistoryDao)
    }

    fun provideAppConfig(): SharedPrefs {
        return SharedPrefs
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit with 30-second connect and read timeouts;
     * nothing is cached here.
     */
    fun provideRetrofit(): Retrofit {

        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)

        okHttpClientBuilder.addInterceptor(PlutoInterceptor())

        // The base URL is whatever ApiUrls.host returns for the given host string; Moshi uses
        // reflection-based Kotlin adapters.
        return Retrofit.Builder()
            .baseUrl(ApiUrls.host("https://api.backend.example/"))
            .client(okHttpClientBuilder.build())
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                )
            )
            .build()
    }

    fun provideVideoMediaService(
        retrofit: Retrofit
    ): VideoMediaService {
        return retrofit.create(VideoMediaService::class.java)
    }


}
