package extensions

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The list held, or an empty list while there is none yet. */
fun <T> LiveData<out List<T>?>.listValue(): List<T> = value.orEmpty()

/** Sets the value on the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.updateValue(newValue: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) value = newValue else postValue(newValue)
}

/** The size in MiB. */
fun ByteArray.sizeOf(): Double = size / (1024.0 * 1024.0)
