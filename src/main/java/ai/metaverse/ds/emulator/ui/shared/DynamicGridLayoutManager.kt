/*
 * A grid layout manager whose column count follows the RecyclerView's width: each layout pass
 * converts the current width to dp, picks 4, 8 or 12 columns by breakpoint, and divides that by
 * scaling.
 */
package ai.metaverse.ds.emulator.ui.shared

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DynamicGridLayoutManager(context: Context, val scaling: Int) : GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) {
    val density: Float = context.resources.displayMetrics.density

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        updateSpanCount(width)
        super.onLayoutChildren(recycler, state)
    }

    fun spanCountForWidth(widthPx: Int): Int {
        val widthDp = pxToDp(widthPx.toFloat())
        val defaultSpan = when {
            widthDp >= 840 -> 12
            widthDp >= 600 -> 8
            else -> 4
        }
        // Example: 1200 px at density 2.0 is 600 dp, giving 8, and scaling 3 gives 2; a quotient
        // below 1 is raised to 1.
        return (defaultSpan / scaling).coerceAtLeast(1)
    }

    fun pxToDp(px: Float): Int {
        return (px / density).roundToInt()
    }

    fun updateSpanCount(widthPx: Int) {
        spanCount = spanCountForWidth(widthPx)
    }
}
