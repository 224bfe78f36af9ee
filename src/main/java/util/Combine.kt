package util

import androidx.lifecycle.LiveData
import flow.FlowCombiner

/**
 * The latest values of two LiveData sources, combined (FlowCombiner.combine): nothing until both
 * have a value, then a new value on every change of either.
 */
fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combiner: (A, B) -> R): LiveData<R> =
    FlowCombiner.combine(first, second, combiner)
