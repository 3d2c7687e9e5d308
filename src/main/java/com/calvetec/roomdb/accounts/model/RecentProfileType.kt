/*
 * Int constants 0 to 3 tag the kind of content behind a recent profile; the source-retained IntDef
 * only lets lint check annotated fields and parameters, so nothing checks the range at runtime.
 */
package com.calvetec.roomdb.accounts.model

import androidx.annotation.IntDef
import androidx.annotation.Keep

/**
 * Types of content associated with recent profiles.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Keep
@IntDef(
    RecentProfileType.POST,
    RecentProfileType.DP,
    RecentProfileType.PROFILE,
    RecentProfileType.CURATED
)
annotation class RecentProfileType {
    companion object {
        const val POST = 0
        
        const val DP = 1
        
        const val PROFILE = 2
        
        const val CURATED = 3
    }
}
