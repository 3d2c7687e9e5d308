// Stand-in for ExoPlayer 2's media cache (see com.google.android.exoplayer2.Player): the folder is made, nothing is
// stored in it. Only the members the app calls.
package com.google.android.exoplayer2.upstream.cache

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import java.io.File

interface Cache

interface CacheEvictor

class LeastRecentlyUsedCacheEvictor(maxBytes: Long) : CacheEvictor

class SimpleCache(cacheDir: File, evictor: CacheEvictor, databaseProvider: DatabaseProvider) : Cache {
    init { cacheDir.mkdirs() }
}

class CacheDataSource {
    class Factory : DataSource.Factory {
        fun setCache(cache: Cache) = this
        fun setUpstreamDataSourceFactory(upstreamFactory: DataSource.Factory?) = this
        fun setFlags(flags: Int) = this
    }
}
