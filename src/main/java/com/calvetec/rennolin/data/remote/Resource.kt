/*
 * Sealed wrapper for a request's state: a success with its value, a failure with its cause, or
 * loading.
 */
package com.calvetec.rennolin.data.remote

import androidx.annotation.Keep

@Keep
sealed class Resource<out T> {

    @Keep
    data class Success<out T>(
        val value: T
    ) : Resource<T>()

    @Keep
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int,
        val throwable: Throwable
    ) : Resource<Nothing>()

    @Keep
    object Loading : Resource<Nothing>()

    /**
     * Being final, it keeps the data subclasses from generating their own toString.
     */
    final override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$value]"
            is Failure -> "Error[message=${throwable.message}, cause=${throwable.cause}]"
            is Loading -> "Loading"
        }
    }

}
