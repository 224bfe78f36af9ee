/*
 * Error callback for a game loading flow that reports the failure through
 * BaseGameActivity.handleLoadError, together with the activity's game data.
 */
package app.game

import com.swordfish.lemuroid.lib.game.GameLoader
import com.swordfish.lemuroid.lib.game.GameLoaderException
import kotlinx.coroutines.flow.FlowCollector

class GameLoadErrorHandler(private val activity: BaseGameActivity) : suspend (FlowCollector<GameLoader.LoadingState>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GameLoader.LoadingState>, ex: Throwable) {
        // The cast requires ex to be a GameLoaderException, because any other throwable makes it
        // throw.
        BaseGameActivity.handleLoadError(activity, (ex as GameLoaderException).error, activity.getGameData())
    }
}
