package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The result of combine over the latest values of both sources, once each has given one.
 */
fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combine: (A, B) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    fun update() {
        val a = first.value ?: return
        val b = second.value ?: return
        result.value = combine(a, b)
    }
    result.addSource(first) { update() }
    result.addSource(second) { update() }
    return result
}
