/*
 * Collector that passes only FrameRendered events from the GL retro event stream to the wrapped
 * collector and drops every other event type.
 */
package app.game

import com.swordfish.libretrodroid.GLRetroView
import kotlinx.coroutines.flow.FlowCollector

class FrameRenderedCollector(
    private val collector: FlowCollector<GLRetroView.GLRetroEvents.FrameRendered>,
) : FlowCollector<GLRetroView.GLRetroEvents> {
    override suspend fun emit(value: GLRetroView.GLRetroEvents) {
        if (value is GLRetroView.GLRetroEvents.FrameRendered) {
            collector.emit(value)
        }
    }
}
