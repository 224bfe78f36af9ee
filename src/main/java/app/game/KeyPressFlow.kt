/*
 * Flow that keeps only first presses from a key event flow by filtering out auto-repeats through
 * KeyDownCollector on each collection.
 */
package app.game

import android.view.KeyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyPressFlow(private val flow: Flow<KeyEvent>) : Flow<KeyEvent> {
    override suspend fun collect(collector: FlowCollector<KeyEvent>) {
        flow.collect(KeyDownCollector(collector))
    }
}
