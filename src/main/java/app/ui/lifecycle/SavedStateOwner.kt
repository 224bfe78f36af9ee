package app.ui.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Simple interface for classes that own a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * Returns the [SavedStateRegistry] owned by this owner.
     */
    val savedStateRegistry: SavedStateRegistry
}
