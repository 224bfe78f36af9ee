/*
 * A RecyclerView adapter where every row uses one layout. Subclasses supply the layout id, a
 * holder factory and a binder. Each bind wires clicks first, then runs bindItem and logs anything
 * it throws.
 */
package skulist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.logException

abstract class BaseListAdapter<T, R : BaseViewHolder>(listItem: MutableList<T>) : RecyclerView.Adapter<R>() {

    /**
     * The caller's list is kept by reference, so replaceItems also clears and refills that list.
     */
    var items = listItem
    open var isClickEnabled = true
    var isLocked = false

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(view: View): R
    abstract fun bindItem(holder: R, position: Int, item: T)

    var itemClickListener: ((position: Int, T) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same type, the layout id, so holders are shared across all rows.
        return getLayoutId()
    }

    final override fun onBindViewHolder(holder: R, position: Int) {
        if (isClickEnabled) {
            itemClickListener?.let { callback ->
                holder.itemView.setOnClickListener {
                    // isLocked is checked at click time, so locking takes effect without
                    // rebinding.
                    if (!isLocked) callback(position, items[position])
                }
            }
        }
        try {
            bindItem(holder, position, items[position])
        } catch (ex: Exception) {
            logException(ex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): R {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return createViewHolder(view)
    }

    fun setupRecyclerView(view: RecyclerView, spanCount: Int = 1) {
        // The default spanCount of 1 gives a single column.
        val layoutManager = GridLayoutManager(view.context, spanCount)
        view.layoutManager = layoutManager
        view.adapter = this@BaseListAdapter
    }

    open fun replaceItems(newList: List<T>) {
        items.clear()
        items.addAll(newList)
        // Redraws every row with no per-item change animations.
        notifyDataSetChanged()
    }
}
