/*
 * Binds a list of Setting values through BaseListAdapter, which asks this class for the layout,
 * the holder and the binding of each row.
 */
package co.solvaza.library.views.setting

import ai.metaverse.ds.emulator.R
import analytics.events.Setting
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import skulist.BaseListAdapter
import skulist.BaseViewHolder

/** The rows of a settings list: each Setting's icon and name, in the given row layout. */
class SettingAdapter(items: ArrayList<Setting>, private val itemLayoutId: Int) :
    BaseListAdapter<Setting, SettingAdapter.SettingViewHolder>(items) {

    override fun getLayoutId(): Int = itemLayoutId

    override fun createViewHolder(view: View): SettingViewHolder = SettingViewHolder(view)

    override fun bindItem(holder: SettingViewHolder, position: Int, item: Setting) {
        holder.icon.setImageResource(item.icon)
        holder.name.text = item.name
    }

    class SettingViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The layout given as itemLayoutId must contain views with the ids iconImage and
         * nameTextView; the holder looks them up once, when it is created, and keeps them for
         * every later bind.
         */
        val icon: ImageView = view.findViewById(R.id.iconImage)
        val name: TextView = view.findViewById(R.id.nameTextView)
    }
}
