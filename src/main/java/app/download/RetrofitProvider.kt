/*
 * Lazily builds two Retrofit clients and caches them in companion-object fields, so every
 * RetrofitProvider instance shares them: one for the Instagram API and one for the token-service
 * API. Both use five-minute connect and read timeouts, Gson conversion and
 * SynchronousCallAdapterFactory, and only the second adds PlutoInterceptor.
 */
package app.download

import com.calvetec.rennolin.data.remote.SynchronousCallAdapterFactory
import com.ralvovio.plugins.network.PlutoInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import urls.ApiUrls

class RetrofitProvider {

    companion object {
        /**
         * Each field is null until its getter first runs; after that the same Retrofit is returned
         * on every call.
         */
        private var instoreRetrofit: Retrofit? = null
        private var instagramRetrofit: Retrofit? = null
    }

    fun getInstagramRetrofit(): Retrofit {
        if (instagramRetrofit == null){
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
            instagramRetrofit = Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(ApiUrls.host("https://i.instagram.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(SynchronousCallAdapterFactory.createFactory())
                .build()
        }

        // The !! cannot fail here, because the field was assigned just above if it was null.
        return instagramRetrofit!!
    }

    fun getInstoreRetrofit(): Retrofit{
        if (instoreRetrofit == null){
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(PlutoInterceptor())
            instoreRetrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.host("https://api.instore.tools/"))
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(SynchronousCallAdapterFactory.createFactory())
                .build()
        }

        return instoreRetrofit!!
    }

}
