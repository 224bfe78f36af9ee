/*
 * Adds lock timers, a touch menu and a save/load popup on top of the base game activity. onCreate
 * queues the LOADING state and starts the touch menu job; onGameStarted switches the menu to READY
 * and starts the timers, which stop on pause and start again on resume. A save or load stores its
 * request, opens InterAdsActivity, and runs from onActivityResult. The companion helpers expose
 * the private timer and menu state to code outside the class.
 */
package ai.metaverse.ds.emulator.ui.game

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.shared.InterAdsActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.common.hide
import app.common.show
import app.constants.RemoteConfigDefaults
import app.game.BaseGameActivity
import app.game.BillingClientManagerInjector
import app.game.InterstitialAdsAction
import app.util.ActivityCloseReceiver
import app.util.CountdownController
import com.swordfish.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import menu.TouchMenu

/**
 * The DS/3DS game screen. Without a purchase, free play ends after the remote-config time in the lock
 * screen of the remote-config style (lockPremiumStyle 2: the banner lock after timeToBanner; else the
 * free-to-play lock after timeToFreePlay and a ten-second countdown). The touch menu saves and loads
 * state slots, each through InterAdsActivity.
 */
class GameActivity : BaseGameActivity() {

    private val billingClientManager by lazy(BillingClientManagerInjector(this, null, null))

    /**
     * The style is read once, when lockTimer is first used, so the timer type stays fixed for the
     * session. Remote-config seconds become milliseconds; for example, a timeToFreePlay of 300
     * gives a 300000 ms timer.
     */
    private val lockTimer: CountdownController by lazy {
        if (configLong(RemoteConfigDefaults.lockPremiumStyle.second) == 2L) {
            BannerCountDownTimer(this, configLong(RemoteConfigDefaults.timeToBanner.second) * 1000L, billingClientManager)
        } else {
            LockCountDownTimer(this, configLong(RemoteConfigDefaults.timeToFreePlay.second) * 1000L, billingClientManager)
        }
    }
    private val toLockTimer by lazy { ToLockCountDownTimer(this, billingClientManager) }
    /**
     * Set through setLockTimerActive; once it is true, resuming restarts the ten-second countdown
     * instead of the free-play timer.
     */
    private var lockTimerActive = false
    private var gameStarted = false

    /** The lock screen's close button sends ACTION_CLOSE, which closes the game too. */
    private val closeReceiver = ActivityCloseReceiver(this)

    /**
     * replay = 1 keeps the latest value, so the setup job launched after super.onCreate still
     * receives a LOADING or READY state that was emitted before it started collecting.
     */
    private val touchMenuState = MutableSharedFlow<TouchMenu.MenuState>(replay = 1)
    private val touchMenuIcons = MutableSharedFlow<Unit>(replay = 1)

    /** The save or load (MENU_SAVE / MENU_LOAD) and slot waiting for InterAdsActivity. */
    private var pendingSaveLoad: Pair<Int, Int>? = null

    val progressBar: ProgressBar get() = binding.lockCountDown.pbCountDown
    val timerTextView: TextView get() = binding.lockCountDown.tvCountDown
    val rootView: View get() = binding.lockCountDown.root
    val touchMenuButton: ImageButton get() = binding.root.findViewById(R.id.touch_menu)

    override fun onCreate(savedInstanceState: Bundle?) {
        // LOADING goes first: the base class may load the game, and so emit READY, before it returns.
        touchMenuState.tryEmit(TouchMenu.MenuState(TouchMenu.LOADING))
        super.onCreate(savedInstanceState)
        ContextCompat.registerReceiver(this, closeReceiver, IntentFilter("ACTION_CLOSE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The job runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { TouchMenuSetupJob(touchMenuState, this@GameActivity, touchMenuIcons).run() }
        touchMenuIcons.tryEmit(Unit)
    }

    override fun onGameStarted() {
        gameStarted = true
        touchMenuState.tryEmit(TouchMenu.MenuState(TouchMenu.READY))
        startLockTimers()
    }

    override fun onResume() {
        super.onResume()
        startLockTimers()
    }

    override fun onPause() {
        // The guard keeps the lazy timers from being created only to be cancelled, when the game
        // never started.
        if (gameStarted) {
            lockTimer.cancel()
            toLockTimer.cancel()
        }
        super.onPause()
    }

    override fun onDestroy() {
        unregisterReceiver(closeReceiver)
        super.onDestroy()
    }

    /** Free play counts only while the game runs; once it is up, the ten-second countdown goes on instead. */
    private fun startLockTimers() {
        if (!gameStarted) return
        if (lockTimerActive) toLockTimer.start() else lockTimer.start()
    }

    /** Free play ticks leave the countdown hidden; it shows only once the free time is up. */
    fun onLockTick(millisUntilFinished: Long) {
        rootView.hide()
    }

    private fun showSaveLoadMenu() {
        val popup = PopupMenu(this, touchMenuButton)
        for (slot in 1..SLOTS) {
            // Item ids encode the group and the slot: slot 3 saves as 13 and loads as 23. The
            // order values put all saves (1–4) before all loads (5–8).
            popup.menu.add(MENU_SAVE, MENU_SAVE * 10 + slot, slot, getString(R.string.game_menu_save_state, slot))
            popup.menu.add(MENU_LOAD, MENU_LOAD * 10 + slot, SLOTS + slot, getString(R.string.game_menu_load_state, slot))
        }
        popup.setOnMenuItemClickListener { item ->
            requestSaveLoad(item.groupId, item.itemId % 10)
            true
        }
        popup.show()
    }

    /** InterAdsActivity shows an interstitial to users without a purchase, then the save or load runs. */
    private fun requestSaveLoad(menu: Int, slot: Int) {
        // The request is kept in a field as well as in the extras, because onActivityResult reads
        // it back from the field.
        pendingSaveLoad = menu to slot
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(this, InterAdsActivity::class.java)
                .putExtra("RESULT_MENU_SAVE_LOAD", menu)
                .putExtra("RESULT_STATE", slot),
            REQUEST_SAVE_LOAD
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SAVE_LOAD) return
        // The ad's own outcome (it may close without a result) does not cancel the request.
        val (menu, slot) = pendingSaveLoad ?: return
        // The field is cleared before the work runs, so a second result with the same code finds
        // nothing and does nothing.
        pendingSaveLoad = null
        // The save or load runs as a coroutine in lifecycleScope, so it never runs if the activity
        // is destroyed first.
        lifecycleScope.launch(block = InterstitialAdsAction { saveOrLoad(menu, slot) })
    }

    private fun saveOrLoad(menu: Int, slot: Int) {
        // Without a retro view the request is dropped with no message.
        val view = retroView ?: return
        val game = getGameData().game
        when (menu) {
            // Saving writes the serialized emulator state into the slot. Loading restores a state
            // only when the slot has data, so an empty slot leaves the game as it is.
            MENU_SAVE -> statesManager.setSlotSave(game, slot, view.serializeState())
            MENU_LOAD -> statesManager.getSlotSave(game, slot)?.let { view.unserializeState(it) }
        }
    }

    companion object {
        const val MENU_SAVE = 1
        const val MENU_LOAD = 2
        private const val SLOTS = 4
        private const val REQUEST_SAVE_LOAD = 1001

        /** Opens the game, restoring its auto-save state when there is one. */
        fun newIntent(context: Context, game: Game): Intent =
            Intent(context, GameActivity::class.java)
                .putExtra(EXTRA_GAME, game)
                .putExtra(EXTRA_LOAD_SAVE, true)

        /** Remote config numbers arrive as Int, Long or String. */
        private fun configLong(value: Any): Long = value.toString().toLongOrNull() ?: 0L

        fun navigateTo(activity: Activity, screen: Class<out Activity>) {
            activity.startActivity(Intent(activity, screen))
        }

        fun setLockTimerActive(activity: GameActivity, active: Boolean) {
            activity.lockTimerActive = active
        }

        /** Free time is up: the ten-second countdown shows, then the free-to-play lock screen opens. */
        fun showLockScreen(activity: GameActivity) {
            activity.progressBar.max = 100
            activity.rootView.show()
            activity.toLockTimer.start()
        }

        /** The touch menu button shows once the game runs. */
        fun updateTouchMenuVisibility(activity: GameActivity) {
            activity.touchMenuButton.show()
        }

        fun refreshTouchMenu(activity: GameActivity) {
            // The listener is set only here, so the popup cannot open until refreshTouchMenu has
            // been called.
            activity.touchMenuButton.setOnClickListener { activity.showSaveLoadMenu() }
        }
    }
}
