/*
 * Int codes 0 to 9 for the kind of downloaded post, stored in the postCategory column; the IntDef
 * is source-retained, so lint flags other ints on annotated fields and parameters while nothing
 * checks values at runtime.
 */
package com.calvetec.roomdb.downloads.model

import androidx.annotation.IntDef
import androidx.annotation.Keep

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@IntDef(PostCategory.OTHER, PostCategory.POST, PostCategory.STORY, PostCategory.DP, PostCategory.REEL, PostCategory.IGTV, PostCategory.HIGHLIGHT, PostCategory.MUSIC, PostCategory.CAPTION, PostCategory.CREATED)
@Keep
annotation class PostCategory {
    companion object {
        const val OTHER = 0
        const val POST: Int = 1
        const val STORY: Int = 2
        const val DP: Int = 3
        const val REEL: Int = 4
        const val IGTV: Int = 5
        const val HIGHLIGHT: Int = 6
        const val MUSIC: Int = 7
        const val CAPTION: Int = 8
        const val CREATED: Int = 9
    }
}
