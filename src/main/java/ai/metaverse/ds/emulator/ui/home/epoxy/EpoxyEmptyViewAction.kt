/*
 * An Epoxy model whose Holder looks up the message text and the action button once per view. bind
 * copies whichever fields are set onto them and routes both taps to the current callbacks. unbind
 * clears the listeners so a recycled view no longer calls this model.
 */
package ai.metaverse.ds.emulator.ui.home.epoxy

import ai.metaverse.ds.emulator.R
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * The Home empty state (layout_empty_action): a message, and a button that starts the scan. A tap
 * on the message opens the download guide. A null value leaves that part of the view unchanged.
 */
abstract class EpoxyEmptyViewAction : EpoxyModelWithHolder<EpoxyEmptyViewAction.Holder>() {
    var message: Int? = null
    var action: Int? = null
    var actionEnabled: Boolean? = null
    var onClick: (() -> Unit)? = null
    var onClickDownload: (() -> Unit)? = null

    override fun bind(holder: Holder) {
        message?.let { holder.message?.setText(it) }
        action?.let { holder.action?.setText(it) }
        actionEnabled?.let { holder.action?.isEnabled = it }
        // The listener reads onClick at tap time, not at bind time, so a callback that is still
        // null makes the tap do nothing.
        holder.action?.setOnClickListener { onClick?.invoke() }
        holder.message?.setOnClickListener { onClickDownload?.invoke() }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.action?.setOnClickListener(null)
        holder.message?.setOnClickListener(null)
    }

    class Holder : EpoxyHolder() {
        var message: TextView? = null
        var action: Button? = null

        override fun bindView(itemView: View) {
            message = itemView.findViewById(R.id.message)
            action = itemView.findViewById(R.id.action)
        }
    }
}
