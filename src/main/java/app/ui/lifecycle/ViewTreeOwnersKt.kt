package app.ui.lifecycle

import android.view.View

fun View.setSavedStateOwner(owner: SavedStateOwner) {
    // Stored as a view tag, replacing any owner set earlier on this view.
    setTag(ViewTreeIds.savedStateOwner, owner)
}
