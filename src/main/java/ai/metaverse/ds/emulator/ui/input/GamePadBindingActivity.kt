/*
 * Shows a dialog asking for a gamepad key and sends every key event from that dialog to an
 * InputBindingUpdater. The updater is built from the injected binding store and the launching
 * intent, and it also supplies the dialog's title and message. The activity closes once a handled
 * key is released or the dialog is dismissed.
 */
package ai.metaverse.ds.emulator.ui.input

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.swordfish.lemuroid.lib.android.RetrogradeActivity
import app.input.InputBindingStore
import input.InputBindingUpdater
import org.koin.android.ext.android.inject

class GamePadBindingActivity : RetrogradeActivity() {
    private val bindingStore: InputBindingStore by inject()

    private lateinit var inputBindingUpdater: InputBindingUpdater

    /**
     * The updater decides whether the event was handled. Closing waits for ACTION_UP, so a handled
     * key-down alone keeps the dialog open.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        val handled = inputBindingUpdater.updateBinding(event)
        if (event.action == KeyEvent.ACTION_UP && handled) {
            finish()
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inputBindingUpdater =
            InputBindingUpdater(
                bindingStore,
                intent,
            )

        // The dialog is built only on first creation, so a recreated activity does not show it
        // again.
        if (savedInstanceState == null) {
            AlertDialog.Builder(this)
                .setTitle(inputBindingUpdater.buildTitle(applicationContext))
                .setMessage(inputBindingUpdater.buildMessage(applicationContext))
                .setOnKeyListener { _, _, event -> handleKeyEvent(event) }
                .setOnDismissListener { finish() }
                .show()
        }
    }
}
