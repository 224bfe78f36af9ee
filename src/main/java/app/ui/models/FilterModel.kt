/*
 * Epoxy chip for one filter option that draws itself as selected or unselected. bind styles the
 * chip by comparing its filter with filterSelect, and keeps the TextView in filterView. Later
 * onFilterChanged calls can then restyle that same view without a rebind. The selected chip has no
 * click listener; an unselected chip reports its own filter through onFilterSelected. Both filter
 * and filterSelect are lateinit and must be set before bind.
 */
package app.ui.models

import android.view.View
import android.widget.TextView
import ai.metaverse.ds.emulator.R
import androidx.core.content.ContextCompat
import app.filter.FilterOption
import app.util.loadBackground
import app.common.onClick as setClickListener
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class FilterModel : EpoxyModelWithHolder<FilterModel.FilterHolder>(),
    FilterListener {

    lateinit var filter: FilterOption
    lateinit var filterSelect: FilterOption
    var onFilterSelected: ((FilterOption) -> Unit)? = null
    /**
     * Set only in bind and never cleared, so it points at the last view this model bound; while it
     * is null, onFilterChanged does nothing.
     */
    var filterView: TextView? = null

    override fun onFilterChanged(newFilter: FilterOption) {
        filterView?.let { view ->
            if (newFilter.type == filter.type) {
                ContextCompat.getDrawable(view.context, R.drawable.background_text_filter_selected)
                    .also { view.loadBackground(it) }
                view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                view.setOnClickListener(null)
            } else {
                ContextCompat.getDrawable(view.context, R.drawable.background_text_filter)
                    .also { view.loadBackground(it) }
                view.setTextColor(ContextCompat.getColor(view.context, R.color.color_unselect_filter))
                // The click listener is attached in a coroutine dispatched on the main thread, not
                // synchronously within this call.
                CoroutineScope(Dispatchers.Main).launch {
                    view.setClickListener {
                        onFilterSelected?.invoke(filter)
                    }
                }
            }
        }
    }

    override fun bind(holder: FilterHolder) {
        holder.filterTypeView?.let { view ->
            filterView = view
            view.text = filter.title
            if (filterSelect.type == filter.type) {
                ContextCompat.getDrawable(view.context, R.drawable.background_text_filter_selected)
                    .also { view.loadBackground(it) }
                view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                view.setOnClickListener(null)
            } else {
                ContextCompat.getDrawable(view.context, R.drawable.background_text_filter)
                    .also { view.loadBackground(it) }
                view.setTextColor(ContextCompat.getColor(view.context, R.color.color_unselect_filter))
                view.setClickListener {
                    onFilterSelected?.invoke(filter)
                }
            }
        }
    }

    class FilterHolder : EpoxyHolder() {

        var filterTypeView: TextView? = null

        override fun bindView(itemView: View) {
            filterTypeView = itemView.findViewById(R.id.filterType)
        }
    }
}
