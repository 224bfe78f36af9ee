/*
 * Robolectric tests that start the app's activities over a three-game library and check what the
 * lists show by walking their views. seed() starts the Koin graph and a test WorkManager, takes
 * the database from that graph and inserts the games before any activity starts. stop() tears the
 * graph down, so the next test's seed starts from no graph. Each test starts an activity with
 * start(), then clicks or types, and waits with idleUntil for a condition read off the view tree.
 * sections() and gameTitles() turn the laid-out rows into titles. For that reason the class runs
 * on a 4000dp-high screen: rows that are not laid out are not children of the list and are not
 * seen.
 */
package ai.metaverse.ds.emulator.ui

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.idleUntil
import ai.metaverse.ds.emulator.paywall.handInProducts
import ai.metaverse.ds.emulator.shared.startAppGraph
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.see_all.SeeAllActivity
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.testing.WorkManagerTestInitHelper
import app.ui.models.SearchBarViewModel
import app.util.TextChangeListener
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyViewHolder
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import models.HeaderViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/**
 * The game-library screens over a library of "Alpha Quest" and "beta run" (DS) and "Gamma" (3DS),
 * on the app's Koin graph and a test WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h4000dp")
class GameLibraryScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun seed() {
        // The graph must be started before GlobalContext can hand out the database below.
        startAppGraph(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val db = GlobalContext.get().get<RetrogradeDatabase>()
        // By default Room rejects database work on the main thread, and the test body runs there.
        // join() holds the test until all three rows are in.
        thread {
            listOf("Alpha Quest" to "nds", "beta run" to "nds", "Gamma" to "3ds").forEachIndexed { i, (title, system) ->
                db.gameDao().insert(Game(0, "$title.$system", "file:///games/$i.$system", title, system, null, 1L + i, null, false))
            }
        }.join()
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun homeShowsSectionsAndFavouriteToggleMovesGame() {
        val activity = start(MainActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvHome)
        // The first check waits for all three games under Your games, so the assertions below see
        // the full library.
        idleUntil { sections(list)[str(R.string.your_games)]?.size == 3 }
        // New games lists the games in reverse order of insertion: Gamma, inserted last (i = 2),
        // comes first.
        assertEquals(listOf("Gamma", "beta run", "Alpha Quest"), sections(list)[str(R.string.new_games)])
        // Before any toggle there is no favourite section header at all, not even an empty one.
        assertTrue(str(R.string.favorite_games) !in sections(list))

        // List mode carries the favourite toggle.
        list.findViewById<View>(R.id.menu).performClick()
        idleUntil { list.findViewById<View>(R.id.favorite_toggle) != null }
        favouriteToggleOf(list, "beta run").performClick()
        // Favouriting creates the section with only that game. The second click on the same toggle
        // must then remove the whole section, not just its row.
        idleUntil { sections(list)[str(R.string.favorite_games)] == listOf("beta run") }
        favouriteToggleOf(list, "beta run").performClick()
        idleUntil { str(R.string.favorite_games) !in sections(list) }
    }

    @Test
    fun homeSearchIgnoresCase() {
        val activity = start(MainActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvHome)
        idleUntil { sections(list)[str(R.string.your_games)]?.size == 3 }
        // Upper case on purpose: only a case-insensitive match finds "beta run".
        list.findViewById<EditText>(R.id.search).setText("BETA")
        idleUntil { sections(list)[str(R.string.your_games)] == listOf("beta run") }
        // Every section, New games included, must show only the match. A header left with no games
        // would map to an empty list and fail here, so sections without a match must disappear.
        assertTrue(sections(list).values.all { it == listOf("beta run") })
    }

    /** A search field bound again (its row recycled or rebuilt) keeps one watcher per kind, Home's bar and a list's header alike. */
    @Test
    fun searchFieldsBoundAgainKeepTheirWatchers() {
        val list = start(MainActivity::class.java).findViewById<RecyclerView>(R.id.rvHome)
        idleUntil { list.findViewById<View>(R.id.search) != null }
        val field = list.findViewById<EditText>(R.id.search)
        val row = field.parent as View
        val watcher = object : TextChangeListener { override fun onTextUpdated(text: String?) {} }
        // Robolectric's shadow lists the TextWatchers currently attached to the field.
        val before = shadowOf(field).watchers.size
        for (model in listOf(SearchBarViewModel().setTextWatcher(watcher), HeaderViewModel().setTextWatcher(watcher))) {
            // The holder wraps the row that is already bound, so binding reuses that view and its
            // field, as Epoxy does when it recycles a row.
            val holder = EpoxyViewHolder(list, row, false)
            repeat(2) { holder.bind(model, null, emptyList(), 0) }
        }
        // Each model kind may add one watcher in total, and binding a second time must not stack
        // another, so the two kinds add exactly two.
        assertEquals(before + 2, shadowOf(field).watchers.size)
    }

    @Test
    fun seeAllListsYourGamesInGridAndList() {
        for (grid in listOf(true, false)) {
            val intent = Intent(app, SeeAllActivity::class.java).putExtra("SECTION_TYPE", 2).putExtra("IS_GRID", grid)
            val list = start(SeeAllActivity::class.java, intent).findViewById<RecyclerView>(R.id.rvSeeAll)
            idleUntil { gameTitles(list).size == 3 }
            assertEquals(setOf("Alpha Quest", "beta run", "Gamma"), gameTitles(list).toSet())
            // Rows (layout_game_list) in list mode, tiles (layout_game_grid) in grid mode.
            assertEquals(!grid, list.findViewById<View>(R.id.favorite_toggle) != null)
            // copyOfModels is the adapter's current model list. Any id used twice makes it differ
            // from its distinct form, in either layout.
            val ids = (list.adapter as EpoxyControllerAdapter).copyOfModels.map { it.id() }
            assertEquals(ids.distinct(), ids)
        }
    }

    @Test
    fun categoriesShowDsAndThreeDsGames() {
        val activity = start(MainActivity::class.java)
        activity.findViewById<View>(R.id.navigation_categories).performClick()
        // The pager exists only once the categories screen is in, hence the safe call. Its first
        // page must show the two DS games.
        idleUntil { activity.findViewById<ViewPager2>(R.id.viewPager)?.let { gameTitles(it).toSet() } == setOf("Alpha Quest", "beta run") }
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        pager.currentItem = 1
        // After moving to the second page, only the 3DS game may be seen.
        idleUntil { gameTitles(pager) == listOf("Gamma") }
    }

    @Test
    fun homeBackFromCategoriesShowsPlansHandedInLater() {
        val activity = start(MainActivity::class.java)
        activity.findViewById<View>(R.id.navigation_categories).performClick()
        // Home's list is gone once categories has replaced it, so going back must build a new one.
        idleUntil { activity.findViewById<View>(R.id.rvHome) == null }
        activity.findViewById<View>(R.id.navigation_home).performClick()
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvHome)?.let { sections(it)[str(R.string.your_games)]?.size } == 3 }
        // Products are handed in only after Home is back, so the buy row has to come from an
        // update to the rebuilt list, not from its first load.
        handInProducts(GlobalContext.get().get())
        idleUntil(5_000) { activity.findViewById<RecyclerView>(R.id.rvHome).findViewById<View>(R.id.llBuy) != null }
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are attached when it returns.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun str(id: Int) = app.getString(id)

    /** Titles of the game rows and tiles showing under root. */
    private fun gameTitles(root: View): List<String> =
        views(root).filter { it.id == R.id.text && it.parent?.let { p -> (p as View).findViewById<View>(R.id.subtext) } != null }
            .map { (it as TextView).text.toString() }

    /** Each Home section title with the game titles under it, in list order. */
    private fun sections(list: RecyclerView): Map<String, List<String>> {
        // A row with a seeAll view is a section header and opens a new list under its title; every
        // other row joins the latest header. Rows without a text view are skipped, and game rows
        // before the first header are dropped. For example, rows "Your games" (header), Alpha
        // Quest, beta run, Gamma, "New games" (header), Gamma give {Your games=[Alpha Quest, beta
        // run, Gamma], New games=[Gamma]}.
        val result = linkedMapOf<String, MutableList<String>>()
        var current: MutableList<String>? = null
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            val title = row.findViewById<TextView>(R.id.text)?.text?.toString() ?: continue
            if (row.findViewById<View>(R.id.seeAll) != null) {
                current = mutableListOf<String>().also { result[title] = it }
            } else {
                current?.add(title)
            }
        }
        return result
    }

    /**
     * Rows with that title but no toggle are passed over. first() throws NoSuchElementException
     * when no matching row is laid out.
     */
    private fun favouriteToggleOf(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text)?.text == title && it.findViewById<View>(R.id.favorite_toggle) != null }
            .findViewById(R.id.favorite_toggle)

    /**
     * A view that is not shown is dropped together with its whole subtree, so hidden views add no
     * titles.
     */
    private fun views(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
