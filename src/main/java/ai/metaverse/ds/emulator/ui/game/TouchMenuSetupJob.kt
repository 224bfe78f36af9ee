/*
 * Turns a shared stream of touch menu states into visibility updates and refreshes of the game
 * activity's touch menu; call run from a coroutine to start it.
 */
package ai.metaverse.ds.emulator.ui.game

import ai.metaverse.ds.emulator.R
import flows.collectEach
import icons.MenuIcons
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import menu.TouchMenu
import menu.TouchMenu.MenuState

class TouchMenuSetupJob(
    private val menuState: SharedFlow<MenuState>,
    private val activity: GameActivity,
    private val icons: Flow<Unit>
) {
    /**
     * Suspends while collection runs, and because menuState is a SharedFlow, it does not finish on
     * its own.
     */
    suspend fun run() {
        // Only READY states whose menu icon setup reports success refresh the touch menu
        menuState
            .filter { it.state() == TouchMenu.READY }
            .map { MenuIcons.createIcon(activity, R.drawable.ic_menu, icons) }
            .filter { it }
            .collectEach {
                GameActivity.updateTouchMenuVisibility(activity)
                GameActivity.refreshTouchMenu(activity)
            }
    }
}
