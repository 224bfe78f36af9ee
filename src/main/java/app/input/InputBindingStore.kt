/*
 * Keeps gamepad remappings as one SharedPreferences int per device and physical key, named from a
 * fixed prefix, the descriptor and the key code; setBinding keeps each emulated key stored under
 * at most one physical key per device.
 */
package app.input

import android.content.Context
import android.content.SharedPreferences
import android.view.InputDevice

/**
 * Per-device remapping of gamepad keys. A device is told apart by its descriptor, which stays the
 * same across reconnects; a key with no stored binding maps to itself.
 */
class InputBindingStore(
    private val context: Context,
    private val prefs: SharedPreferences,
) {
    /** The emulated key that pressing keyCode on device stands for. */
    fun getRetroKey(device: InputDevice, keyCode: Int): Int = prefs.getInt(key(device.descriptor, keyCode), keyCode)

    /** Binds keyCode of the device to retroKey; any other key bound to retroKey is unbound. */
    fun setBinding(deviceDescriptor: String, keyCode: Int, retroKey: Int) {
        val prefix = prefix(deviceDescriptor)
        val editor = prefs.edit()
        // Unbinds by value: if key 99 of this device holds 96 and key 100 is now bound to 96, 99's
        // entry is removed and 99 maps to itself again.
        prefs.all.filter { (k, v) -> k.startsWith(prefix) && v == retroKey }.keys.forEach { editor.remove(it) }
        editor.putInt(key(deviceDescriptor, keyCode), retroKey).apply()
    }

    private fun prefix(deviceDescriptor: String) = "$PREFIX${deviceDescriptor}_"

    private fun key(deviceDescriptor: String, keyCode: Int) = prefix(deviceDescriptor) + keyCode

    companion object {
        private const val PREFIX = "input_binding_"
    }
}
