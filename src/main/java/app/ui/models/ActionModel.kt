/*
 * Epoxy list item that shows a message and an action button, each filled from an optional resource
 * id set before binding. bind copies only the non-null settings onto the holder's views. It routes
 * taps on the button and on the message through the two callbacks, which are read at tap time.
 * unbind clears only the button listener.
 */
package app.ui.models

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.onClick as setClickListener
import ai.metaverse.ds.emulator.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ActionModel : EpoxyModelWithHolder<ActionModel.ActionHolder>() {
    var titleRes: Int? = null
    var subtitleRes: Int? = null
    var enabled: Boolean? = null

    var onButtonClick: (() -> Unit)? = null
    var onTextClick: (() -> Unit)? = null

    override fun bind(holder: ActionHolder) {
        // A null setting leaves whatever text or state the recycled views already had.
        titleRes?.let {
            holder.message?.setText(it)
        }
        subtitleRes?.let {
            // subtitleRes sets the button label, not a second line of text.
            holder.button?.setText(it)
        }
        enabled?.let {
            holder.button?.isEnabled = it
        }
        holder.button?.setOnClickListener {
            onButtonClick?.invoke()
        }

        holder.message?.setClickListener {
            onTextClick?.invoke()
        }
    }


    override fun unbind(holder: ActionHolder) {
        super.unbind(holder)
        holder.button?.setOnClickListener(null)
    }

    class ActionHolder : EpoxyHolder() {
        var root: View? = null
        var message: TextView? = null
        var button: Button? = null

        override fun bindView(itemView: View) {
            root = itemView
            message = itemView.findViewById(R.id.message)
            button = itemView.findViewById(R.id.action)
        }
    }
}
