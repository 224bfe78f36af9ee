/*
 * Exposes the home screen's game lists and premium status as LiveData, each taken from the game
 * DAO of the database passed in at construction. It also merges the new and recently played
 * queries into a single list. The nested Factory holds the context and database so a
 * ViewModelProvider can build the model with them.
 */
package ai.metaverse.ds.emulator.ui.home

import ai.metaverse.ds.base_lib.utils.Event
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import app.events.EventViewModel
import flow.FlowCombiner
import premium.PremiumEventSource

class HomeViewModel(
    appContext: Context,
    retrogradeDb: RetrogradeDatabase,
) : EventViewModel() {
    val favoriteGames: LiveData<List<Game>> = retrogradeDb.gameDao().selectFavorites()

    // New games first, followed by the recently played ones
    val combinedGames: LiveData<ArrayList<Game>> =
        FlowCombiner.combine(
            retrogradeDb.gameDao().selectNewGames(),
            retrogradeDb.gameDao().selectRecentlyPlayed(),
        ) { newGames: List<Game>, recentGames: List<Game> ->
            arrayListOf<Game>().apply {
                // The merge does no deduplication, so a game returned by both queries appears
                // twice, once in each section.
                addAll(newGames)
                addAll(recentGames)
            }
        }

    val recentGames: LiveData<List<Game>> = retrogradeDb.gameDao().selectRecentlyPlayed()

    val newGames: LiveData<List<Game>> = retrogradeDb.gameDao().selectNewGames()

    /**
     * The application context is passed in so this source does not hold on to an activity.
     */
    val premiumEvent: LiveData<Event<Boolean>> =
        PremiumEventSource(appContext).premiumEvents()

    /**
     * The factory ignores the requested modelClass and always builds a HomeViewModel, which is why
     * the cast to T is unchecked.
     */
    class Factory(private val appContext: Context, private val retrogradeDb: RetrogradeDatabase) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(appContext, retrogradeDb) as T
    }

    companion object
}
