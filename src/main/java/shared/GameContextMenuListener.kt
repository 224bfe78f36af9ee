/*
 * Builds a two-item context menu tied to one Game and routes each item to GameInteractor. Both
 * click listeners return true, so the click counts as handled and goes no further.
 */
package shared

import ai.metaverse.ds.emulator.R
import android.view.ContextMenu
import android.view.View
import com.swordfish.lemuroid.lib.library.db.entity.Game
import library.GameInteractor

/**
 * The long-press menu of a game: play it, or add it to / remove it from the favourites.
 */
class GameContextMenuListener(
    private val gameInteractor: GameInteractor,
    private val game: Game,
) : View.OnCreateContextMenuListener {

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        menu.add(R.string.game_context_menu_play).setOnMenuItemClickListener {
            gameInteractor.openGame(game)
            true
        }
        // The label and the value sent both read game.isFavorite when the menu opens; a favourite
        // shows the remove label and sends false.
        val favoriteLabel = if (game.isFavorite) R.string.game_context_menu_remove_favorite else R.string.game_context_menu_add_favorite
        menu.add(favoriteLabel).setOnMenuItemClickListener {
            gameInteractor.setFavorite(game, !game.isFavorite)
            true
        }
    }
}
