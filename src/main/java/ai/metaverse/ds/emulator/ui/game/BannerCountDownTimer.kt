/*
 * Counts down in one-second ticks and, on finish, sends the game activity to the lock banner
 * screen; ticks do nothing.
 */
package ai.metaverse.ds.emulator.ui.game

import ads.BillingClientManager
import ai.metaverse.ds.emulator.ui.lock_premium_case_2.LockBannerActivity
import androidx.lifecycle.lifecycleScope
import app.util.CountdownController

class BannerCountDownTimer(
    private val activity: GameActivity,
    totalMillis: Long,
    owner: BillingClientManager
) : CountdownController(totalMillis, 1000L, owner) {
    override fun onTimerTick(millisUntilFinished: Long) { }
    override fun onTimerFinish() {
        // Navigation waits until the activity is at least started.
        activity.lifecycleScope.launchWhenStarted {
            GameActivity.navigateTo(activity, LockBannerActivity::class.java)
        }
    }
}
