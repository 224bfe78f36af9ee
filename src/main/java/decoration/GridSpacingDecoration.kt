/*
 * Gives every cell the same offset on all four sides, so the outer cells sit only half a spacing
 * from the list's edge.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half the spacing on every side of each item, so neighbouring cells are one spacing apart.
 */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division drops an odd remainder: spacing 9 gives 4 per side, so cells end up 8
        // apart, not 9.
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }

    companion object {
        fun addTo(recyclerView: RecyclerView, spacing: Int) {
            recyclerView.addItemDecoration(GridSpacingDecoration(spacing))
        }
    }
}
