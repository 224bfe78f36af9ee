/*
 * Builds the Home list off the main thread from state that the update methods set. Each update
 * stores a list, the filter or the indexing flag and then asks for a rebuild, and buildModels
 * reads all of that state together. The header toggle flips isGrid and rebuilds. Span sizes are
 * then settled in add(), so every model must go through it. The buy, scan, download and See All
 * callbacks are no-ops until the host sets them, and a change in the loaded product details also
 * triggers a rebuild.
 */
package ai.metaverse.ds.emulator.ui.home.epoxy

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.shared.settings.SettingsInteractor
import ads.BillingClientManager
import androidx.lifecycle.LifecycleOwner
import analytics.events.AugmentedSkuDetails
import ads.AdsManager
import app.image.GameImageLoader
import app.ui.models.FooterViewModel
import app.ui.models.MiniDsLifetimeModel
import app.ui.models.MiniDsMonthlyModel
import app.ui.models.MiniDsWeeklyModel
import app.ui.models.SearchBarViewModel
import app.util.TextChangeListener
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.swordfish.lemuroid.lib.library.db.entity.Game
import items.GameViewModel
import library.GameInteractor

/**
 * The Home list: search header, then the sections recently played, favourites, new games and
 * "your games" (new then recent), or the empty state while the library has no game. Users who
 * have not bought premium see the plans the billing library has loaded under the header. isGrid
 * picks tiles two to a row or full-width rows; only rows carry the favourite toggle, tiles offer it
 * in their long-press menu.
 */
class EpoxyHomeController(
    private val gameInteractor: GameInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val coverLoader: GameImageLoader,
    private val textWatcher: TextChangeListener,
    private val adsManager: AdsManager,
    private val billingClientManager: BillingClientManager,
    private val lifecycleOwner: LifecycleOwner,
) : AsyncEpoxyController() {
    /**
     * Read by buildModels and by add(). Setting it directly does not rebuild the list; only the
     * header toggle also requests a build.
     */
    var isGrid = true
    private var recents: List<Game> = emptyList()
    private var favorites: List<Game> = emptyList()
    private var newGames: List<Game> = emptyList()
    private var yourGames: List<Game> = emptyList()
    private var filter: String = ""
    private var libraryIndexingInProgress = false

    private var buy: (AugmentedSkuDetails, String) -> Unit = { _, _ -> }
    private var scan: () -> Unit = {}
    private var clickDownload: () -> Unit = {}
    private var seeAll: (Int) -> Unit = {}

    init {
        // Rebuilding on every product-details change lets addPremium add plan rows whose SKU lists
        // were empty at the previous build. The observation is tied to lifecycleOwner.
        billingClientManager.productDetailsLiveData.observe(lifecycleOwner) { requestModelBuild() }
    }

    fun setBuy(buy: (AugmentedSkuDetails, String) -> Unit) {
        this.buy = buy
    }

    fun setScan(scan: () -> Unit) {
        this.scan = scan
    }

    fun setClickDownload(clickDownload: () -> Unit) {
        this.clickDownload = clickDownload
    }

    fun setSeeAll(seeAll: (Int) -> Unit) {
        this.seeAll = seeAll
    }

    /**
     * The order of the adds is the order on screen. The empty state depends only on the four lists
     * and ignores the filter. So a filter that matches nothing, with games present, leaves just
     * the header, the plans and the footer.
     */
    override fun buildModels() {
        SearchBarViewModel()
            .setStringId("header")
            .setTextWatcher(textWatcher)
            .also {
                it.listMode = !isGrid
                // The toggle flips the layout and rebuilds. Tiles then get span 1, and rows get
                // the list layout.
                it.onClick = {
                    isGrid = !isGrid
                    requestModelBuild()
                }
                add(it)
            }

        if (!billingClientManager.isPurchased()) addPremium()

        if (recents.isEmpty() && favorites.isEmpty() && newGames.isEmpty() && yourGames.isEmpty()) {
            EpoxyEmptyViewAction_()
                .id("empty")
                .message(R.string.home_empty_message)
                .action(R.string.home_empty_action)
                .actionEnabled(!libraryIndexingInProgress)
                .onClick { scan() }
                .onClickDownload { clickDownload() }
                .spanSizeOverride { total, _, _ -> total }
                .addTo(this)
        } else {
            // Only a section with a SECTION_ constant gets a See All link, so new games has none.
            // Int.MAX_VALUE makes take() keep every match, so "your games" has no cap.
            addSection("recent", R.string.recent_games, SECTION_RECENT, recents, SECTION_SIZE)
            addSection("favorite", R.string.favorite_games, SECTION_FAVORITE, favorites, SECTION_SIZE)
            addSection("new", R.string.new_games, null, newGames, SECTION_SIZE)
            addSection("your_games", R.string.your_games, SECTION_YOUR_GAMES, yourGames, Int.MAX_VALUE)
        }

        FooterViewModel().setStringId("footer").also { add(it) }
    }

    /** Every model spans the whole row, but for the game tiles of the grid. */
    override fun add(model: EpoxyModel<*>) {
        // In grid mode a GameViewModel keeps the span of 1 that addSection set, so tiles share a
        // row. Every other model, and every model in list mode, gets the full span count.
        if (!isGrid || model !is GameViewModel) model.spanSizeOverride { total, _, _ -> total }
        super.add(model)
    }

    /**
     * Each plan is added only when its own SKU list is non-empty, so a plan whose details are
     * missing stays out until the product-details observer rebuilds. Each plan passes the chosen
     * SKU and page name to buy.
     */
    private fun addPremium() {
        MiniDsWeeklyModel().setStringId("premium_weekly").setBillingClientManager(billingClientManager)
            .setLifecycleOwner(lifecycleOwner).setOnEvent { sku, pageName -> buy(sku, pageName) }
            .also { if (it.getWeeklySkuList().isNotEmpty()) add(it) }
        MiniDsMonthlyModel().setStringId("premium_monthly").setBillingClientManager(billingClientManager)
            .setLifecycleOwner(lifecycleOwner).setOnEvent { sku, pageName -> buy(sku, pageName) }
            .also { if (it.getSkuList().isNotEmpty()) add(it) }
        MiniDsLifetimeModel().setStringId("premium_lifetime").setBillingClientManager(billingClientManager)
            .setLifecycleOwner(lifecycleOwner).setOnEvent { sku, pageName -> buy(sku, pageName) }
            .also { if (it.skus.isNotEmpty()) add(it) }
    }

    /**
     * Filters by a case-insensitive title match, then caps the result at limit. For example, with
     * filter "MA" and six matching recents, four tiles show. A section with no match adds neither
     * its title nor any games. Item ids join the section id and the game id, so a game that is
     * both recent and favourite gets two distinct models.
     */
    private fun addSection(id: String, titleRes: Int, sectionType: Int?, games: List<Game>, limit: Int) {
        val shown = games.filter { it.title.lowercase().contains(filter.lowercase()) }.take(limit)
        if (shown.isEmpty()) return
        // A null sectionType gives a null callback, which hides the link. Otherwise the lambda
        // captures the type and passes it to seeAll.
        EpoxyHomeSection(titleRes, sectionType?.let { { seeAll(it) } }).id("section_$id").also { add(it) }
        shown.forEach { game ->
            GameViewModel()
                .setStringId("${id}_${game.id}")
                .setGame(game)
                .setGameInteractor(gameInteractor)
                .setCoverLoader(coverLoader)
                .also {
                    it.favoritesEnabled = !isGrid
                    if (isGrid) {
                        it.setSpanSizeOverride { _, _, _ -> 1 }
                    } else {
                        it.layout(R.layout.layout_game_list)
                    }
                    add(it)
                }
        }
    }

    /**
     * Stores the list as given and rebuilds. The other update methods do the same for their own
     * state.
     */
    fun updateRecents(games: List<Game>) {
        recents = games
        requestModelBuild()
    }

    fun updateFavorite(games: List<Game>) {
        favorites = games
        requestModelBuild()
    }

    fun updateNew(games: List<Game>) {
        newGames = games
        requestModelBuild()
    }

    fun updateYourGame(games: List<Game>) {
        yourGames = games
        requestModelBuild()
    }

    fun updateLibraryIndexingInProgress(inProgress: Boolean) {
        libraryIndexingInProgress = inProgress
        requestModelBuild()
    }

    /** Keeps the games whose title contains the text, whatever the case of either. */
    fun textChangeFilter(filter: String) {
        this.filter = filter
        requestModelBuild()
    }

    companion object {
        // The SECTION_TYPE values SeeAllActivity reads.
        const val SECTION_FAVORITE = 0
        const val SECTION_RECENT = 1
        const val SECTION_YOUR_GAMES = 2

        /** Recent, favourite and new games show this many; See All or "your games" show the rest. */
        const val SECTION_SIZE = 4
    }
}
