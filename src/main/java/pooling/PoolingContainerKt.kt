/*
 * Stores a listener holder on each view under a view tag and asks those holders to dispatch
 * release.
 */
package pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

val poolingHolderTagKey: Int = R.id.pooling_container_listener_holder_tag
val isPoolingContainerTagKey: Int = R.id.is_pooling_container_tag

fun View.releasePoolingChildren() {
    // allViews yields this view itself and every descendant.
    allViews.forEach { child ->
        child.poolingContainerListenerHolder.dispatchRelease()
    }
}

fun ViewGroup.releasePoolingChildren() {
    // Only direct children are visited, not the group itself or deeper views. For a receiver whose
    // static type is ViewGroup, this overload is picked over the deep View one.
    children.forEach { child ->
        child.poolingContainerListenerHolder.dispatchRelease()
    }
}

// Returns the holder stored in the view's tag, creating and storing one on first access.
private val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() {
        // Release creates and tags an empty holder on every view it visits that had none.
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
