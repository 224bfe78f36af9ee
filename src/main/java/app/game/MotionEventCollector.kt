/*
 * Resolves each motion event's device to an input port with the paired mapper and forwards (port,
 * event). The mapper is called again for every event, so the port can differ from one event to the
 * next.
 */
package app.game

import android.view.InputDevice
import android.view.MotionEvent
import kotlinx.coroutines.flow.FlowCollector

class MotionEventCollector(
    private val collector: FlowCollector<Pair<Int, MotionEvent>>,
) : FlowCollector<Pair<(InputDevice) -> Int?, MotionEvent>> {
    override suspend fun emit(value: Pair<(InputDevice) -> Int?, MotionEvent>) {
        val (mapper, event) = value
        // Events whose device maps to no port are dropped.
        val inputPort = mapper(event.device)
        inputPort?.let { collector.emit((inputPort to event)) }
    }
}
