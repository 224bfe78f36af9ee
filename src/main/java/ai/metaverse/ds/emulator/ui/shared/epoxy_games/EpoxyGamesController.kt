/*
 * Builds the Epoxy model list for a games screen from a stored game list. The list holds an
 * optional search header, one model per game whose title matches the filter, native ad models at a
 * fixed stride, and footers. When no games are stored, it shows an empty-state model instead. Each
 * change callers push (games, filter text, layout mode, order) schedules a rebuild.
 */
package ai.metaverse.ds.emulator.ui.shared.epoxy_games

import ai.metaverse.ds.emulator.R
import ads.AdsManager
import android.text.Editable
import ads.BillingClientManager
import com.airbnb.epoxy.AsyncEpoxyController
import com.swordfish.lemuroid.lib.library.db.entity.Game
import emptystate.EmptyViewModel
import app.image.GameImageLoader
import app.ui.models.FooterViewModel
import items.GameViewModel
import library.GameInteractor
import app.common.logMessage
import models.HeaderViewModel
import app.ui.models.NativeAdModel2
import app.util.TextChangeListener

class EpoxyGamesController(
    private val gameInteractor: GameInteractor,
    private val coverLoader: GameImageLoader,
    private val adsManager: AdsManager? = null,
    private val billingClientManager: BillingClientManager? = null,
    private val startPosNativeAds: Int = 0,
    private val textWatcher: TextChangeListener = object : TextChangeListener {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun onTextUpdated(text: String?) {
        }
    }
) : AsyncEpoxyController() {
    var isGrid = true
    var enableSearch: Boolean = false
    // Threshold each build starts from; starPositionNativeAdGrid is the running copy that
    // addCarousel advances.
    var starPositionNativeAd: Int = 0
    var starPositionNativeAdGrid: Int = 0
    // The full list as last given; only yourGamesFilter, its subset matching filter, is rendered.
    private var yourGames: List<Game> = emptyList()
    var isShow: (Boolean) -> Unit = {}
    private var yourGamesFilter : List<Game> = emptyList()
    private var filter :String = ""


    private fun addCarousel(
        id: String,
        titleId: Int,
        games: List<Game>
    ) {
        games.forEachIndexed { pos, game ->
            val potentialPosition = pos + 1
            GameViewModel().apply {
                setStringId(game.id.toString())
                setGame(game)
                // Qualified: inside apply the model's own gameInteractor/coverLoader would be meant.
                setGameInteractor(this@EpoxyGamesController.gameInteractor)
                setCoverLoader(this@EpoxyGamesController.coverLoader)
                if (!isGrid) layout(R.layout.layout_game_list)
                add(this)
            }
            // An ad follows the game whose 1-based position hits the threshold, and the threshold
            // then moves by startPosNativeAds. With starPositionNativeAd 0 and startPosNativeAds
            // 4, ads follow games 4, 8 and 12 as native3, native7 and native11; with both at 0 no
            // position ever matches.
            if (potentialPosition == (starPositionNativeAdGrid + startPosNativeAds)) {
                starPositionNativeAdGrid += startPosNativeAds
                addNativeAdsGrid(pos)
            }
        }
        // An odd model count gets a filler of its own id, evening the grid's last row.
        if (modelCountBuiltSoFar % 2 != 0) {
            addFooter("FooterFill")
        }
    }

    private fun addEmpty() {
        EmptyViewModel().apply {
            setStringId("Empty")
            setSpanSizeOverride { _, _, _ -> 2 }
            add(this)
        }
    }

    private fun addFooter(id: String = "Footer") {
        FooterViewModel().apply {
            setStringId(id)
            add(this)
        }
    }

    private fun addHeader() {
        HeaderViewModel()
            .setStringId("Header")
            .setTextWatcher(textWatcher)
            .setSpanSizeOverride { _, _, _ -> 2 }
            .also { add(it) }
    }

    private fun addNativeAdsGrid(pos: Int) {
        // An ad is added only when an ads manager is given and no billing manager reports a
        // purchase; a null billing manager counts as not purchased.
        if (adsManager != null && !(billingClientManager != null && billingClientManager.isPurchased())) {
            NativeAdModel2().apply {
                setStringId("native$pos")
                setAdsManager(adsManager)
                setBillingClientManager(billingClientManager)
                add(this)
            }
        }
    }


    override fun buildModels() {
        // addCarousel advances the ad threshold while it builds, so each build starts it afresh.
        starPositionNativeAdGrid = starPositionNativeAd
        if (enableSearch) {
            addHeader()
        }
        // Branches on the full list, so a filter matching nothing leaves just the footer models
        // rather than the empty view.
        if (yourGames.isNotEmpty()) {
            addCarousel(
                id = "your_games",
                titleId = R.string.your_games,
                games = yourGamesFilter
            )
            addFooter()
        } else {
            addEmpty()
        }
    }

    // Rethrows errors Epoxy would otherwise only report, such as duplicate model ids, so they
    // crash instead of passing silently.
    override fun onExceptionSwallowed(exception: RuntimeException) {
        throw exception
    }

    fun revertList() {
        yourGames = yourGames.reversed()
        yourGamesFilter = yourGamesFilter.reversed()
        requestDelayedModelBuild(UPDATE_DELAY_TIME)
    }

    var isLastItem: Boolean = false
        set(value) {
            field = value
            // Only setting true triggers a rebuild; false just stores the flag.
            if (value == true) requestDelayedModelBuild(UPDATE_DELAY_TIME)
        }

    fun changeType(isGrid: Boolean): Boolean {
        this.isGrid = isGrid
        requestDelayedModelBuild(UPDATE_DELAY_TIME)
        return isGrid
    }

    fun textChangeFilter(filter: String) {
        this.filter = filter
        yourGamesFilter = yourGames.filter {
            // Both the title and the filter text are lowercased, so matching ignores case.
            it.title.lowercase().contains(filter.lowercase())
        }
        starPositionNativeAdGrid = starPositionNativeAd
        // Rebuilds at once, unlike the other updates, which wait UPDATE_DELAY_TIME.
        requestModelBuild()
    }
    fun updateListGame(games: List<Game>) {
        yourGames = games
        starPositionNativeAdGrid = starPositionNativeAd
        // Reapplies the current filter text to the new list, so an active search stays applied.
        yourGamesFilter = games.filter {
            it.title.lowercase().contains(filter.lowercase())
        }
        logMessage("updateListGame ${games.size} - after filter ${yourGamesFilter.size} with $filter", "AAAAA")
        requestDelayedModelBuild(UPDATE_DELAY_TIME)
    }

    companion object {
        /**
         * Delay in milliseconds passed to requestDelayedModelBuild.
         */
        const val UPDATE_DELAY_TIME = 400
    }
}
