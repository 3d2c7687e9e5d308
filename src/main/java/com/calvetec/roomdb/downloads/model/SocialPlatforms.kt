/*
 * Int codes 0 to 6 naming the source platform of a post, stored in the platform column. OTHER is
 * 0, the Post default, and the source-retained IntDef only drives lint checks.
 */
package com.calvetec.roomdb.downloads.model

import androidx.annotation.IntDef
import androidx.annotation.Keep

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Keep
@IntDef(value = [
    SocialPlatforms.OTHER, SocialPlatforms.INSTAGRAM, SocialPlatforms.FACEBOOK, SocialPlatforms.TIKTOK,
    SocialPlatforms.TOOLS, SocialPlatforms.DAILYMOTION, SocialPlatforms.TWITTER,
])
annotation class SocialPlatforms {
    companion object {
        const val OTHER = 0
        const val INSTAGRAM = 1
        const val FACEBOOK = 2
        const val TIKTOK = 3
        const val TOOLS = 4
        const val DAILYMOTION = 5
        const val TWITTER = 6
    }
}
