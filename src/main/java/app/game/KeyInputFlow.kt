/*
 * Flow that maps each key event to a Triple of its device, action and key code through
 * KeyInputMapCollector, with one output per input in the same order.
 */
package app.game

import android.view.InputDevice
import android.view.KeyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyInputFlow(
    private val flow: Flow<KeyEvent>,
) : Flow<Triple<InputDevice, Int, Int>> {
    override suspend fun collect(collector: FlowCollector<Triple<InputDevice, Int, Int>>) {
        flow.collect(KeyInputMapCollector(collector))
    }
}
