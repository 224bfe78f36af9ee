package app.ui.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry as SavedStateStore

/**
 * Simple interface for classes that own a [SavedStateStore].
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * Returns the [SavedStateStore] owned by this owner.
     */
    val savedStateRegistry: SavedStateStore
}
