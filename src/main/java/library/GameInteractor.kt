/*
 * Gives list rows two actions on a game: starting the game screen, or writing the favourite flag
 * on a background scope this class owns.
 */
package library

import ai.metaverse.ds.emulator.ui.game.GameActivity
import android.content.Context
import android.content.Intent
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * What the game lists do with a game: open it in the game screen, or mark it as a favourite. The
 * lists follow the database, so they show a change as soon as it is written.
 */
class GameInteractor(
    private val appContext: Context,
    private val retrogradeDb: RetrogradeDatabase,
) {
    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later favourite updates
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun openGame(game: Game) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from an application context,
        // not from an Activity.
        appContext.startActivity(GameActivity.newIntent(appContext, game).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun setFavorite(game: Game, isFavorite: Boolean) {
        scope.launch { retrogradeDb.gameDao().updateFavorite(game.id, isFavorite) }
    }
}
