// Stand-in for ExoPlayer 2's data sources (see com.google.android.exoplayer2.Player): only the members the app calls.
package com.google.android.exoplayer2.upstream

interface DataSource {
    interface Factory
}

class DefaultHttpDataSource {
    class Factory : DataSource.Factory {
        fun setUserAgent(userAgent: String?) = this
        fun setAllowCrossProtocolRedirects(allow: Boolean) = this
    }
}
