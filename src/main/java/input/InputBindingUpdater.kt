/*
 * Reads the device id and the emulated key from the intent once, at construction. The two build
 * methods word the prompt, and updateBinding takes key events, writing each matching press to
 * InputBindingStore under the device's descriptor.
 */
package input

import android.content.Context
import android.content.Intent
import android.view.InputDevice
import android.view.KeyEvent
import app.input.InputBindingStore

/**
 * Binds the next gamepad key pressed on the device named by the intent to the emulated key the
 * intent names ([EXTRA_DEVICE_ID], [EXTRA_RETRO_KEY]).
 */
class InputBindingUpdater(
    private val inputBindingStore: InputBindingStore,
    intent: Intent,
) {
    private val deviceId = intent.getIntExtra(EXTRA_DEVICE_ID, -1)
    /**
     * Defaults to KEYCODE_UNKNOWN when the extra is absent; buildTitle turns KEYCODE_BUTTON_A into
     * "BUTTON_A".
     */
    private val retroKey = intent.getIntExtra(EXTRA_RETRO_KEY, KeyEvent.KEYCODE_UNKNOWN)

    /** Title of the binding prompt: the emulated key to bind. */
    fun buildTitle(context: Context): String = KeyEvent.keyCodeToString(retroKey).removePrefix("KEYCODE_")

    /** Message of the binding prompt: the device whose key is awaited. */
    fun buildMessage(context: Context): String = InputDevice.getDevice(deviceId)?.name ?: ""

    /**
     * True for keys of the awaited device (both press and release); the press stores the binding.
     * Keys of other devices and system keys such as Back are left to others.
     */
    fun updateBinding(event: KeyEvent): Boolean {
        val device = event.device ?: return false
        if (device.id != deviceId || !KeyEvent.isGamepadButton(event.keyCode)) return false
        if (event.action == KeyEvent.ACTION_DOWN) {
            // The descriptor, unlike the id, stays the same when the device reconnects, so the
            // binding outlasts the connection.
            inputBindingStore.setBinding(device.descriptor, event.keyCode, retroKey)
        }
        // The release is claimed too, so it never reaches other handlers without its press.
        return true
    }

    companion object {
        const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"
        const val EXTRA_RETRO_KEY = "EXTRA_RETRO_KEY"
    }
}
