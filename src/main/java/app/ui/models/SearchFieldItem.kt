/*
 * Epoxy model for a search box. Bind attaches to the holder's EditText a per-bind watcher that
 * forwards each text change to textChangedCallback, along with the shared textWatcher and a Done
 * IME action. It also adds a focus listener that logs a search analytics event. The holder
 * remembers the per-bind watcher so the next bind can detach it, and exceptions are logged, not
 * thrown.
 */
package app.ui.models

import ai.metaverse.ds.emulator.R
import analytics.Analytics
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common.logMessage
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys

abstract class SearchFieldItem : EpoxyModelWithHolder<SearchFieldItem.SearchFieldHolder>() {

    /**
     * Must be assigned before bind. If it is unset, reading it throws, and the catch logs that
     * after the callback watcher is already attached.
     */
    lateinit var textWatcher: TextWatcher

    @EpoxyAttribute
    var textChangedCallback: ((String) -> Unit)? = null

    override fun bind(holder: SearchFieldHolder) {
        try {
            // A rebound or recycled field still holds the watchers from its last bind.
            holder.searchField?.removeTextChangedListener(holder.callbackWatcher)
            holder.searchField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    textChangedCallback?.invoke(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            }.also { holder.callbackWatcher = it })
            holder.searchField?.imeOptions = EditorInfo.IME_ACTION_DONE
            // Removing it first stops the same watcher from being registered twice when the field
            // is rebound.
            holder.searchField?.removeTextChangedListener(textWatcher)
            holder.searchField?.addTextChangedListener(
                textWatcher
            )
            // This replaces any earlier focus listener, so rebinding does not log duplicate
            // events.
            holder.searchField?.setOnFocusChangeListener { _, hasFocus ->
                // Track that the search field was focused
                if (hasFocus) {
                    Analytics.logEvent(
                        EventNames.homeAction, mapOf(
                            ParamKeys.action to MenuLabels.search,
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions without a message are not logged.
            e.message?.let { message ->
                logMessage(message, "Exception")
            }
        }

    }

    class SearchFieldHolder : EpoxyHolder() {
        /**
         * Nullable: without an R.id.search view, each ?. call in bind does nothing.
         */
        var searchField: EditText? = null
        var callbackWatcher: TextWatcher? = null

        override fun bindView(itemView: View) {
            searchField = itemView.findViewById(R.id.search)
        }
    }

}
