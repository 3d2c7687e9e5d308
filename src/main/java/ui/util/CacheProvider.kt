package ui.util

import android.content.Context
import java.io.File
import m6.s_2
import m6.u

interface CacheProvider {
    fun getCache(): u

    companion object CacheFactory {
        /**
         * cacheProvider is not used. The cache is built from cacheDir and appContext.
         */
        fun createCache(cacheProvider: CacheProvider, appContext: Context, cacheDir: File): u {
            return u(cacheDir, s_2(94371840), r4.c(appContext))
        }
    }
}
