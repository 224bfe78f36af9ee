package pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * Listeners stay in insertion order, and duplicates are allowed. The list is public and mutable.
 */
class PoolingContainerListenerHolder {
    val listeners = arrayListOf<PoolingContainerListener>()

    /**
     * Notifies all listeners of a release.
     *
     * @see PoolingContainerListener.onRelease
     */
    fun dispatchRelease() {
        // call in reverse order, from the last listener to the first
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}
