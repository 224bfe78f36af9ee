package ai.metaverse.ds.emulator.ui.game

import android.content.Context
import android.content.Intent
import app.game.BaseGameActivity
import com.swordfish.lemuroid.lib.library.db.entity.Game

/**
 * The DS/3DS game screen.
 */
class GameActivity : BaseGameActivity() {
    companion object {
        /** Opens the game, restoring its auto-save state when there is one. */
        fun newIntent(context: Context, game: Game): Intent =
            Intent(context, GameActivity::class.java)
                .putExtra(EXTRA_GAME, game)
                .putExtra(EXTRA_LOAD_SAVE, true)
    }
}
