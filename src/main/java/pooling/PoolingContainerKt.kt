package pooling

import android.view.View
import android.view.ViewGroup
import viewutils.ViewTreeUtils
import viewutils.ViewUtils

val poolingHolderTagKey: Int = PoolingTagIds.listenerHolderTag
val isPoolingContainerTagKey: Int = PoolingTagIds.isPoolingContainerTag

/**
 * A visited view with no holder gets an empty one stored in its tag, so dispatch does nothing for
 * it.
 */
fun View.releasePoolingChildren() {
    ViewTreeUtils.allViews(this).forEach { child ->
        child.poolingContainerListenerHolder.dispatchRelease()
    }
}

/**
 * Extensions resolve statically, so a ViewGroup-typed receiver picks this overload over the View
 * one.
 */
fun ViewGroup.releasePoolingChildren() {
    ViewUtils.children(this).forEach { child ->
        child.poolingContainerListenerHolder.dispatchRelease()
    }
}

// Returns the holder stored in the view's tag, creating and storing one on first access.
private val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() {
        // A tag of another type under this key makes the cast throw.
        var holder = getTag(poolingHolderTagKey) as PoolingContainerListenerHolder?
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            setTag(poolingHolderTagKey, holder)
        }
        return holder
    }

fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    setTag(isPoolingContainerTagKey, isPoolingContainer)
}
