/*
 * Forwards each one-second tick's remaining time to the game activity; on finish, flags the lock
 * timer active and shows the lock screen.
 */
package ai.metaverse.ds.emulator.ui.game

import ads.BillingClientManager
import androidx.lifecycle.lifecycleScope
import app.util.CountdownController

class LockCountDownTimer(
    private val activity: GameActivity,
    totalMillis: Long,
    owner: BillingClientManager
) : CountdownController(totalMillis, 1000L, owner, true) {
    override fun onTimerTick(millisUntilFinished: Long) {
        activity.onLockTick(millisUntilFinished)
    }

    override fun onTimerFinish() {
        // The flag is set at once; only showing the screen waits for the started state.
        GameActivity.setLockTimerActive(activity, true)
        activity.lifecycleScope.launchWhenStarted {
            GameActivity.showLockScreen(activity)
        }
    }
}
