/*
 * combine registers both sources on one MediatorLiveData. The local variables hold the latest
 * value of each source and are shared by the two observers, which LiveData runs on the main
 * thread.
 */
package flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combines the latest values of two LiveData sources. Nothing is emitted until both have a value;
 * after that every change of either source emits a new combined value.
 */
object FlowCombiner {
    fun <A, B, R> combine(
        first: LiveData<A>,
        second: LiveData<B>,
        combiner: (A, B) -> R,
    ): LiveData<R> {
        val result = MediatorLiveData<R>()
        var firstValue: A? = null
        var secondValue: B? = null
        // Arrival is marked by these flags rather than by null checks, because a source may emit
        // null; with (1, null) the combiner still runs.
        var hasFirst = false
        var hasSecond = false
        fun update() {
            @Suppress("UNCHECKED_CAST")
            if (hasFirst && hasSecond) result.value = combiner(firstValue as A, secondValue as B)
        }
        result.addSource(first) {
            firstValue = it
            hasFirst = true
            // Example: first emits 1 and nothing is emitted yet; second emits "a", giving
            // combiner(1, "a"); first then emits 2, giving combiner(2, "a").
            update()
        }
        result.addSource(second) {
            secondValue = it
            hasSecond = true
            update()
        }
        return result
    }
}
