/*
 * Flow that emits only FrameRendered events from a GL retro event flow; each collect starts a new
 * collection of the upstream flow through FrameRenderedCollector.
 */
package app.game

import com.swordfish.libretrodroid.GLRetroView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FrameRenderedFlow(
    private val flow: Flow<GLRetroView.GLRetroEvents>,
) : Flow<GLRetroView.GLRetroEvents.FrameRendered> {
    override suspend fun collect(collector: FlowCollector<GLRetroView.GLRetroEvents.FrameRendered>) {
        flow.collect(FrameRenderedCollector(collector))
    }
}
