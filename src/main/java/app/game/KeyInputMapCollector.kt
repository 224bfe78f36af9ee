/*
 * Collector that reshapes each key event into Triple(device, action, keyCode) and forwards it
 * without filtering any event.
 */
package app.game

import android.view.InputDevice
import android.view.KeyEvent
import kotlinx.coroutines.flow.FlowCollector

class KeyInputMapCollector(private val collector: FlowCollector<Triple<InputDevice, Int, Int>>) : FlowCollector<KeyEvent> {
    override suspend fun emit(value: KeyEvent) {
        val mapped = Triple(value.device, value.action, value.keyCode)
        collector.emit(mapped)
    }
}
