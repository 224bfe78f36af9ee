/*
 * Flow that turns (mapper, event) pairs into (port, event) pairs through MotionEventCollector and
 * skips events whose device maps to no port.
 */
package app.game

import android.view.InputDevice
import android.view.MotionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MotionEventFlow(
    private val flow: Flow<Pair<(InputDevice) -> Int?, MotionEvent>>,
) : Flow<Pair<Int, MotionEvent>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, MotionEvent>>) {
        flow.collect(MotionEventCollector(collector))
    }
}
