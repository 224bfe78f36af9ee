/*
 * Pairs a device-to-port mapper with a motion event, in the shape that MotionEventCollector
 * consumes.
 */
package app.game

import android.view.InputDevice
import android.view.MotionEvent

object InputEventPairFunction {
    suspend fun pairWithDevice(
        mapper: (InputDevice) -> Int?,
        event: MotionEvent,
    ) = Pair(mapper, event)
}
