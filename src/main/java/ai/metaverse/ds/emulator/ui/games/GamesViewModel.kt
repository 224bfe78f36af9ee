/*
 * Exposes two game lists read from the database, one for the NDS system id and one for the
 * Nintendo 3DS id. Each list is a Flow that queries the game DAO again whenever its id list
 * changes. A factory builds the view model with the given database.
 */
package ai.metaverse.ds.emulator.ui.games

import app.events.EventViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.swordfish.lemuroid.lib.library.SystemID
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class GamesViewModel(private val retrogradeDb: RetrogradeDatabase) : EventViewModel() {
    /**
     * Each id list holds one name, so both flows take the single-system query. Setting a new list
     * would cancel the running query through flatMapLatest.
     */
    private val ndsSystemIds =
        MutableStateFlow(listOf(SystemID.NDS).map { it.dbname })
    private val ds3SystemIds =
        MutableStateFlow(listOf(SystemID.NINTENDO_3DS).map { it.dbname })

    val ndsGames: Flow<List<Game>> =
        ndsSystemIds.flatMapLatest {
            when (it.size) {
                // An empty id list gives a flow that completes without emitting.
                0 -> emptyFlow()
                1 -> retrogradeDb.gameDao().selectBySystem(it.first())

                else -> retrogradeDb.gameDao().selectBySystems(it)
            }
        }

    val threeDsGames: Flow<List<Game>> =
        ds3SystemIds.flatMapLatest {
            when (it.size) {
                0 -> emptyFlow()
                1 -> retrogradeDb.gameDao().selectBySystem(it.first())

                else -> retrogradeDb.gameDao().selectBySystems(it)
            }
        }

    /**
     * create returns a GamesViewModel whatever class is requested, through an unchecked cast.
     */
    class Factory(private val retrogradeDb: RetrogradeDatabase) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GamesViewModel(retrogradeDb) as T
        }
    }
}
