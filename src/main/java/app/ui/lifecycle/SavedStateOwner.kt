package app.ui.lifecycle

import androidx.lifecycle.t_2

/**
 * Simple interface for classes that own a [SavedStateStore].
 */
interface SavedStateOwner : t_2 {

    /**
     * Returns the [SavedStateStore] owned by this owner.
     */
    val savedStateRegistry: SavedStateStore
}
