/*
 * Reports each game loading state to the activity and, on a Ready state, starts the game with a
 * config built from the loaded data.
 */
package app.game

import com.swordfish.lemuroid.lib.game.GameLoader
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    private val activity: BaseGameActivity,
    private val gameId: String,
    private val restoreSave: Boolean,
    private val autoSaveEnabled: Boolean,
) : FlowCollector<GameLoader.LoadingState> {
    override suspend fun emit(value: GameLoader.LoadingState) = onLoadingState(value)

    private suspend fun onLoadingState(state: GameLoader.LoadingState) {
        // Runs before the Ready check, so Ready is reported too.
        BaseGameActivity.updateLoadingState(activity, state)
        if (state is GameLoader.LoadingState.Ready) {
            // Auto-save is on only when the game's isSaveEnabled and autoSaveEnabled are both
            // true.
            activity.startGame(BaseGameActivity.buildGameConfig(activity, state.gameData, gameId, restoreSave, activity.getGameData().isSaveEnabled && autoSaveEnabled))
        }
    }
}
