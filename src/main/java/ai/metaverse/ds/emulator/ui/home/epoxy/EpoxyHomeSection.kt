/*
 * An Epoxy section header that is built with a title resource and an optional See All callback.
 * bind sets the title, shows the link only when a callback exists and forwards taps to it. unbind
 * drops the listener.
 */
package ai.metaverse.ds.emulator.ui.home.epoxy

import ai.metaverse.ds.emulator.R
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * A section title on Home (layout_home_section), with a "See all" link when the section has a See
 * All page. Models are equal when their id, title and link presence are.
 */
class EpoxyHomeSection(
    private val titleRes: Int,
    private val onSeeAll: (() -> Unit)?,
) : EpoxyModelWithHolder<EpoxyHomeSection.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.layout_home_section

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        holder.title?.setText(titleRes)
        holder.seeAll?.visibility = if (onSeeAll != null) View.VISIBLE else View.GONE
        holder.seeAll?.setOnClickListener { onSeeAll?.invoke() }
    }

    override fun unbind(holder: Holder) {
        holder.seeAll?.setOnClickListener(null)
    }

    /**
     * Lambdas compare by identity, so equality checks only whether a callback exists. A rebuilt
     * section with a new lambda therefore counts as unchanged to Epoxy, which does not rebind it.
     */
    override fun equals(other: Any?): Boolean =
        other is EpoxyHomeSection && super.equals(other) && titleRes == other.titleRes && (onSeeAll == null) == (other.onSeeAll == null)

    /**
     * Combines the same three parts that equals compares, so equal models hash alike.
     */
    override fun hashCode(): Int = (super.hashCode() * 31 + titleRes) * 31 + (if (onSeeAll != null) 1 else 0)

    class Holder : EpoxyHolder() {
        var title: TextView? = null
        var seeAll: TextView? = null

        override fun bindView(itemView: View) {
            title = itemView.findViewById(R.id.text)
            seeAll = itemView.findViewById(R.id.seeAll)
        }
    }
}
