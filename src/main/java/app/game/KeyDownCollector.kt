/*
 * Collector that forwards only key events whose repeatCount is zero, so auto-repeats from a held
 * key are dropped.
 */
package app.game

import android.view.KeyEvent
import kotlinx.coroutines.flow.FlowCollector

class KeyDownCollector(private val collector: FlowCollector<KeyEvent>) : FlowCollector<KeyEvent> {
    override suspend fun emit(value: KeyEvent) {
        if (value.repeatCount == 0) collector.emit(value)
    }
}
