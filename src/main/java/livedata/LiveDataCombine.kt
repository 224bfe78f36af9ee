package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * Maps every value of the source through transform. Like any LiveData, the result holds a value
 * only while it is observed.
 */
fun <T, R> LiveData<T>.combine(transform: (T) -> R): LiveData<R> = map(transform)
