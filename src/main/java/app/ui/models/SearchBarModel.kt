/*
 * Binds a search row in an Epoxy list. The menu icon logs an arrange action and runs onClick. The
 * text field sends edits to a watcher the caller supplies and logs a search action when it gains
 * focus. The icon shows the list drawable only when listMode is true. textWatcher must be assigned
 * before bind.
 */
package app.ui.models

import ai.metaverse.ds.emulator.R
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import analytics.Analytics
import app.common.logMessage

abstract class SearchBarModel : EpoxyModelWithHolder<SearchBarModel.SearchBarHolder>() {

    /**
     * Reading this before it is assigned throws, and the catch in bind only logs it, so the field
     * gets no watcher.
     */
    lateinit var textWatcher: TextWatcher
    var listMode: Boolean? = null
    var onClick: (() -> Unit)? = null

    override fun bind(holder: SearchBarHolder) {
        try {
            holder.menuIcon?.setOnClickListener {
                Analytics.logEvent(EventNames.homeAction, mapOf(ParamKeys.action to MenuLabels.arrange))
                onClick?.invoke()
            }
            holder.searchField?.imeOptions = EditorInfo.IME_ACTION_DONE
            // A rebound or recycled field still holds the watcher from its last bind.
            holder.searchField?.removeTextChangedListener(textWatcher)
            holder.searchField?.addTextChangedListener(textWatcher)
            holder.searchField?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) Analytics.logEvent(EventNames.homeAction, mapOf(ParamKeys.action to MenuLabels.search))
            }
            // Both null and false show the grid drawable.
            holder.menuIcon?.setImageResource(if (listMode == true) R.drawable.ic_list else R.drawable.ic_grid)
        } catch (ex: Exception) {
            // A failure partway through skips the remaining steps and is only logged, and nothing
            // is logged when the exception has no message.
            ex.message?.logMessage("Exception")
        }
    }

    class SearchBarHolder : EpoxyHolder() {
        var menuIcon: ImageView? = null
        var searchField: EditText? = null

        /**
         * findViewById returns null when the id is absent from the layout, which is why bind
         * reaches both fields through ?.
         */
        override fun bindView(itemView: View) {
            menuIcon = itemView.findViewById(R.id.menu)
            searchField = itemView.findViewById(R.id.search)
        }
    }
}
