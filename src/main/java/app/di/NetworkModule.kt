/*
 * Wires the HTTP stack: the client carries PlutoInterceptor as its only added interceptor, and
 * createRetrofit puts that client behind Retrofit with Gson conversion and a synchronous call
 * adapter, so calls go logging interceptor, then client, then Retrofit.
 */
package app.di

import com.calvetec.rennolin.data.remote.SynchronousCallAdapterFactory
import com.ralvovio.plugins.network.PlutoInterceptor

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import urls.ApiUrls

object NetworkModule {
    fun createLoggingInterceptor() : HttpLoggingInterceptor{
        val interceptor = HttpLoggingInterceptor()
        // BODY logs headers plus full request and response bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    // The logging interceptor is accepted but not attached to the client.
    fun createHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(PlutoInterceptor())
            .build()
    }

    fun createRetrofit(okHttpClient: OkHttpClient) : Retrofit{
        return Retrofit.Builder()
            .baseUrl(ApiUrls.host("https://api.service.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(SynchronousCallAdapterFactory.createFactory())
            .client(okHttpClient)
            .build()
    }
}
