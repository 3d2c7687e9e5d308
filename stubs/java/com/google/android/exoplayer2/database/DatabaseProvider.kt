// Stand-in for ExoPlayer 2's cache index database (see com.google.android.exoplayer2.Player): holds nothing.
package com.google.android.exoplayer2.database

import android.content.Context

interface DatabaseProvider

class StandaloneDatabaseProvider(context: Context) : DatabaseProvider
