package app.media

import app.resources.AppConfig

object AppConstants {
    /**
     * Each key is fetched from AppConfig once, on first access, then cached.
     */
    val primaryKey by lazy { AppConfig.downloadPath() }
    val secondaryKey by lazy { AppConfig.secondaryKey() }

}
