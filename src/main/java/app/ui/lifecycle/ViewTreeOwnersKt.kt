/*
 * Stores a SavedStateOwner on a view under the androidx view-tree tag.
 */
package app.ui.lifecycle

import android.view.View
import androidx.savedstate.R

fun View.setSavedStateOwner(owner: SavedStateOwner) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
