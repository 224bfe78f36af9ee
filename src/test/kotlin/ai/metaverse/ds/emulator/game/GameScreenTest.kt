/*
 * Drives the game screen under Robolectric through the app's real Koin graph: each test writes a
 * ROM file into the internal ROM folder, adds a matching library row, opens GameActivity on it,
 * and waits with idleUntil for the frame view to show and the progress view to go. Assertions read
 * the emulator's state bytes from the GLRetroView through serializeState, so a press, a release, a
 * save or a load is judged by whether those bytes change or match. Every GameActivity built
 * through open is recorded in opened and destroyed in stopApp before releaseApp runs, so no screen
 * outlives its test.
 */
package ai.metaverse.ds.emulator.game

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.idleUntil
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.shared.InterAdsActivity
import ai.metaverse.ds.emulator.shared.gamecrash.GameCrashActivity
import ai.metaverse.ds.emulator.ui.game.GameActivity
import ai.metaverse.ds.emulator.ui.input.GamePadBindingActivity
import ai.metaverse.ds.emulator.ui.lock_premium_case_1.LockFreeToPlayActivity
import ai.metaverse.ds.emulator.ui.lock_premium_case_2.LockBannerActivity
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.theme.preview.PreviewThemeActivity
import ai.metaverse.ds.emulator.ui.theme.preview.ThemeResolver
import ai.metaverse.ds.emulator.shared.startAppGraph
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import app.constants.RemoteConfigDefaults
import app.input.InputBindingStore
import app.theme.AppTheme
import cc.GamePadView
import com.swordfish.lemuroid.lib.library.SystemID
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import com.swordfish.lemuroid.lib.saves.StatesManager
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import com.swordfish.libretrodroid.GLRetroView
import hc.HapticFeedbackMode
import input.InputBindingUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import app.game.GamepadConfigs
import java.io.File
import java.time.Duration
import kotlin.math.min

/** Playing a game: opening it from Home, state slots, a load error, the free-play lock, key binding. */
@RunWith(RobolectricTestRunner::class)
class GameScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looks the instance up in the global Koin context on every call, so it only works once the
     * app graph has started.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** A library row for a DS file holding [bytes] in the app's ROM folder. */
    private fun addGame(name: String, bytes: ByteArray): Game = runBlocking(Dispatchers.IO) {
        // The parent folder is created before writing, so a run that has no ROM folder yet still
        // gets the file; writeBytes replaces any earlier file of the same name.
        val file = File(koin<DirectoriesManager>().getInternalRomsDirectory(), name).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val dao = koin<RetrogradeDatabase>().gameDao()
        // The row is inserted with id 0 and then read back by its file URI, so the returned Game
        // carries the id the database gave it. The title is the name before the first dot, so
        // "Starfox.nds" gives "Starfox". The `!!` fails the test if no row was stored for that
        // URI.
        dao.insert(Game(0, name, Uri.fromFile(file).toString(), name.substringBefore('.'), SystemID.NDS.dbname, null, System.currentTimeMillis(), null, false))
        dao.selectByFileUri(Uri.fromFile(file).toString())!!
    }

    /**
     * 512 bytes, each holding its own index cut to eight bits, so index 0x100 holds 0 again. The
     * tests use it as content that loads, unlike the empty file in the crash test.
     */
    private fun header() = ByteArray(0x200) { it.toByte() }

    /**
     * Only direct children of the game container are searched, and the result is null until the
     * screen has added its GLRetroView.
     */
    private fun frameView(activity: Activity): GLRetroView? =
        activity.findViewById<FrameLayout>(R.id.gamecontainer).children.filterIsInstance<GLRetroView>().firstOrNull()

    /** The game screen once its loading states have passed and the frame view shows. */
    private fun playing(activity: Activity): GameActivity {
        // Both conditions must hold: the frame view is shown and the progress view is gone. The
        // cast fails the test if the activity is not a GameActivity.
        idleUntil { frameView(activity)?.isShown == true && activity.findViewById<View>(R.id.progress).visibility == View.GONE }
        return activity as GameActivity
    }

    private fun start(game: Game) = open(GameActivity.newIntent(app, game))

    /** The game screens a test opened; each is closed after it, so no later test finds them alive. */
    private val opened = mutableListOf<ActivityController<GameActivity>>()

    /**
     * Each controller is added to opened before setup runs, so a screen whose setup throws is
     * still destroyed in stopApp.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(GameActivity::class.java, intent).also { opened.add(it) }.setup().get()

    /** The next started activity of [cls], skipping others, once one is started. */
    private fun awaitStarted(cls: Class<*>): Intent {
        var found: Intent? = null
        idleUntil {
            // Each poll drains the started-activity queue until it finds a match. Intents of other
            // classes taken on the way are dropped for good, so a later awaitStarted cannot see
            // them.
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        // found is set in the same step that makes the lambda return true, so it is non-null once
        // that poll has succeeded.
        return found!!
    }

    /**
     * Depth-first and lazy, with each view before its children, so firstOrNull stops at the first
     * match without walking the rest of the tree.
     */
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())

    @After
    fun stopApp() {
        // runCatching keeps one screen that fails to destroy from stopping the others or
        // releaseApp, which runs only after every opened screen has been torn down.
        opened.forEach { runCatching { it.destroy() } }
        releaseApp()
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun gameOpensFromHome() {
        val themes = Intent(app, PreviewThemeActivity::class.java).putExtra("PREVIEW_THEME", AppTheme.CLASSIC.name)
        // The classic theme is applied first through its preview screen, so the game screen later
        // draws that theme's gradient, which is compared below.
        Robolectric.buildActivity(PreviewThemeActivity::class.java, themes).setup().get().findViewById<View>(R.id.btnApply).performClick()
        val game = addGame("Starfox.nds", header())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.findViewById<RecyclerView>(R.id.rvHome)
        var title: View? = null
        // Polls until a TextView in Home shows the title, because the list fills in after the row
        // is inserted.
        idleUntil { title = views(home).firstOrNull { it is TextView && it.text.toString() == game.title }; title != null }
        var tile: View = title!!
        // Climbs from the title text to the ancestor that is a direct child of the RecyclerView,
        // so the click lands on the whole tile.
        while (tile.parent !is RecyclerView) tile = tile.parent as View
        tile.performClick()
        // Home's start is only recorded by the shadow. The test builds that intent itself through
        // open, so the screen is also destroyed after the test.
        val activity = playing(open(awaitStarted(GameActivity::class.java)))
        // The applied theme's background (its gradient) and a pad in each container.
        val background = activity.findViewById<View>(R.id.viewThemeBackground)
        idleUntil { background.background != null }
        val classic = ContextCompat.getDrawable(app, R.drawable.bg_theme_classic) as GradientDrawable
        // Only the gradient colour arrays are compared, so two separately loaded drawables of the
        // same resource match.
        assertArrayEquals(classic.colors, (background.background as GradientDrawable).colors)
        assertTrue(activity.findViewById<ViewGroup>(R.id.leftgamepad).getChildAt(0) is GamePadView)
        // A tap on the right pad's A button: a press and a release reach the game's input, so its state.
        val pad = activity.findViewById<ViewGroup>(R.id.rightgamepad).getChildAt(0) as GamePadView
        // Rebuilds the right-pad layout with the same theme to get the A control, whose x and y
        // are used below as fractions of the pad's square.
        val a = GamepadConfigs.build(GamepadConfigs.Layout.DESMUME_RIGHT, HapticFeedbackMode.PRESS, ThemeResolver.resolve(pad, AppTheme.CLASSIC)).controls.first { it.id == KeyEvent.KEYCODE_BUTTON_A }
        // The square is the pad's shorter side less 16dp. For example, a 400×300 pixel pad at
        // density 2 gives 300 − 32 = 268.
        val side = min(pad.width, pad.height) - 16 * pad.resources.displayMetrics.density
        // Centres the square in the pad and maps the control into it: with width 400, side 268 and
        // a.x 0.5, x = 66 + 134 = 200. Down time and event time are both 0.
        fun tap(action: Int) = pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (pad.width - side) / 2 + a.x * side, (pad.height - side) / 2 + a.y * side, 0))
        val view = frameView(activity)!!
        val before = view.serializeState()
        tap(MotionEvent.ACTION_DOWN)
        val pressed = view.serializeState()
        // The press must change the emulator state, and the release below must change it again.
        assertFalse(before.contentEquals(pressed))
        tap(MotionEvent.ACTION_UP)
        assertFalse(pressed.contentEquals(view.serializeState()))
    }

    @Test
    fun stateSavedInSlotOneLoadsBack() {
        val game = addGame("Slots.nds", header())
        val activity = playing(start(game))
        val view = frameView(activity)!!
        fun menu(title: String) {
            // TouchMenuSetupJob hands the button its action once the game screen's menu state comes.
            idleUntil { activity.touchMenuButton.hasOnClickListeners() }
            activity.touchMenuButton.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            menu.performIdentifierAction(menu.children.first { it.title == title }.itemId, 0)
            // The chosen item starts InterAdsActivity for a result. The test builds that activity
            // from the same intent, waits for it to finish, and hands its result code and intent
            // back to the game screen.
            val request = shadowOf(activity).nextStartedActivityForResult
            val ads = Robolectric.buildActivity(InterAdsActivity::class.java, request.intent).setup().get()
            idleUntil { ads.isFinishing }
            shadowOf(activity).receiveResult(request.intent, shadowOf(ads).resultCode, shadowOf(ads).resultIntent)
            // Idles the main looper so the game screen acts on the delivered result before the
            // menu helper returns.
            shadowOf(Looper.getMainLooper()).idle()
        }
        menu("Save state 1")
        // The `!!` fails the test if slot 1 holds nothing after the save.
        val saved = koin<StatesManager>().getSlotSave(game, 1)!!
        // Half a second of looper time lets the emulator run on. The assertion below proves the
        // state has moved away from the saved bytes, so the load that follows is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(saved.contentEquals(view.serializeState()))
        menu("Load state 1")
        // After the load, the state must equal the saved bytes exactly.
        assertArrayEquals(saved, view.serializeState())
    }

    @Test
    fun unreadableFileOpensCrashScreen() {
        // An empty ROM file cannot be loaded, so the game screen starts GameCrashActivity, which
        // the test builds from the intent it sent.
        val activity = start(addGame("Broken.nds", ByteArray(0)))
        val crash = Robolectric.buildActivity(GameCrashActivity::class.java, awaitStarted(GameCrashActivity::class.java)).setup().get()
        assertEquals(app.getString(R.string.game_crash_title), crash.findViewById<TextView>(R.id.text1).text.toString())
        // The second text is the file name followed by LOAD_GAME.
        assertEquals("Broken.nds: LOAD_GAME", crash.findViewById<TextView>(R.id.text2).text.toString())
    }

    @Test
    @Config(application = Application::class)
    fun lockScreenOfConfigStyleOpensAfterItsTime() {
        startAppGraph(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Each entry is a pair whose second value can be changed. The defaults are copied first
        // and put back in finally, so later tests see the original values even when an assertion
        // fails.
        val config = listOf(RemoteConfigDefaults.lockPremiumStyle, RemoteConfigDefaults.timeToFreePlay, RemoteConfigDefaults.timeToBanner)
        val defaults = config.map { it.second }
        try {
            // Style 1: the free-to-play lock after its time and a ten-second countdown; style 2: the banner lock.
            for ((style, lock) in listOf(1 to LockFreeToPlayActivity::class.java, 2 to LockBannerActivity::class.java)) {
                RemoteConfigDefaults.lockPremiumStyle.second = style
                RemoteConfigDefaults.timeToFreePlay.second = 5L
                // Both wait times are set to 5 for either style, so only the style decides which
                // lock screen appears.
                RemoteConfigDefaults.timeToBanner.second = 5L
                // Each style gets its own file, Lock1.nds or Lock2.nds, and its own game screen.
                playing(start(addGame("Lock$style.nds", header())))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                // After three seconds of looper time the lock must not have started yet. This
                // check drains the started queue as it looks.
                assertFalse(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == lock.name })
                // awaitStarted then keeps idling until the lock screen is started.
                val shown = awaitStarted(lock)
                if (style == 2) {
                    // The banner lock tells why under its image.
                    val banner = Robolectric.buildActivity(LockBannerActivity::class.java, shown).setup()
                    assertTrue(banner.get().binding.tvDescription.text.contains(app.getString(R.string.pro)))
                    // The banner screen is taken through the rest of its lifecycle, because it is
                    // not in opened.
                    banner.pause().stop().destroy()
                }
            }
        } finally {
            config.zip(defaults).forEach { (pair, value) -> pair.second = value }
        }
    }

    @Test
    fun keyBoundOnBindingScreenIsStored() {
        // Builds a gamepad device with id 7, the same id the intent and the key event carry.
        val pad = InputDevice.Builder().setId(7).setName("Pad").setDescriptor("pad-7").setSources(InputDevice.SOURCE_GAMEPAD).build()
        // The intent names the device and the retro key, A, that the next pressed key should be
        // bound to.
        val intent = Intent(app, GamePadBindingActivity::class.java)
            .putExtra(InputBindingUpdater.EXTRA_DEVICE_ID, 7)
            .putExtra(InputBindingUpdater.EXTRA_RETRO_KEY, KeyEvent.KEYCODE_BUTTON_A)
        Robolectric.buildActivity(GamePadBindingActivity::class.java, intent).setup()
        val press = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X, 0, 0, 7, 0)
        // setDevice makes the event report the pad, which the store uses together with the key
        // code.
        shadowOf(press).setDevice(pad)
        // The binding screen takes the key through its latest dialog, so the event is sent there
        // rather than to the activity.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(press)
        // X pressed on that pad now maps to the retro A key.
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, koin<InputBindingStore>().getRetroKey(pad, KeyEvent.KEYCODE_BUTTON_X))
    }
}
