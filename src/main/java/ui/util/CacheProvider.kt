/*
 * Supplies the ExoPlayer SimpleCache used for media. The factory builds one in the given
 * directory, keeps its index in a StandaloneDatabaseProvider over the app context, and evicts
 * least recently used content once the evictor's byte limit is passed.
 */
package ui.util

import android.content.Context
import java.io.File
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

interface CacheProvider {
    fun getCache(): SimpleCache

    companion object CacheFactory {
        fun createCache(cacheProvider: CacheProvider, appContext: Context, cacheDir: File): SimpleCache {
            return SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(94371840), StandaloneDatabaseProvider(appContext))
        }
    }
}
