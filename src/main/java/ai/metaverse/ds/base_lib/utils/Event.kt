package ai.metaverse.ds.base_lib.utils

import androidx.annotation.Keep

@Keep
open class Event<T>(val content: T) {

    /**
     * Not synchronized, so two threads calling getContentIfNotHandled at once could both receive
     * the content.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // If content itself is null, the first call also returns null and cannot be told apart
        // from an already handled event.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
