/*
 * Exposes game lists from the Retrograde database as flows, plus a factory that builds the model
 * with the database passed in.
 */
package ai.metaverse.ds.emulator.ui.see_all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import app.events.EventViewModel
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.flow.Flow
import util.combine

class GameListViewModel (retrogradeDb: RetrogradeDatabase) : EventViewModel() {

  val favoriteGames: Flow<List<Game>> = retrogradeDb.gameDao().selectFavoritesFlow()

  /**
   * New games come first, followed by recently played ones, and a game in both lists appears
   * twice. asFlow is the LiveData extension, so combine gives LiveData here.
   */
  val combinedGames: Flow<ArrayList<Game>> = combine(
      retrogradeDb.gameDao().selectNewGames(),
      retrogradeDb.gameDao().selectRecentlyPlayed()
  ) { newGames: List<Game>, recentGames: List<Game> ->
    val list = ArrayList<Game>()
    list.addAll(newGames)
    list.addAll(recentGames)
    return@combine list
  }.asFlow()

  val recentGames = retrogradeDb.gameDao().selectRecentlyPlayedFlow()

  class GameListViewModelFactory(private val retrogradeDb: RetrogradeDatabase) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Returns a GameListViewModel whatever modelClass is asked for; the unchecked cast holds
      // only when that class is the one requested.
      return GameListViewModel(retrogradeDb) as T
    }
  }
}
