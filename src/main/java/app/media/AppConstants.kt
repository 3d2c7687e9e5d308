package app.media

import app.resources.AppConfig

object AppConstants {
    /**
     * primaryKey is fetched from AppConfig once, on first access, then cached.
     */
    val primaryKey by lazy { AppConfig.downloadPath() }
    fun getSecondaryKey() = AppConfig.secondaryKey()

}
