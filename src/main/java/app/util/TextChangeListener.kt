package app.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Callback for text changes.
 */
interface TextChangeListener : TextWatcher {

    /**
     * Called when the text changes.
     *
     * @param text The new text.
     */
    fun onTextUpdated(text: String?)

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Forwards the whole current text on each change, and a null text stays null.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onTextUpdated(text?.toString())
    }

    /**
     * Only onTextUpdated needs to be implemented, because the other callbacks do nothing.
     */
    override fun afterTextChanged(editable: Editable?) {}
}
