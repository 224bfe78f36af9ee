/*
 * Runs a fixed ten-second countdown that drives the game activity's progress bar and seconds
 * label, then hides the root view and opens the free-to-play lock screen.
 */
package ai.metaverse.ds.emulator.ui.game

import ads.BillingClientManager
import ai.metaverse.ds.emulator.ui.lock_premium_case_1.LockFreeToPlayActivity
import androidx.lifecycle.lifecycleScope
import app.util.CountdownController
import app.common.hide

class ToLockCountDownTimer(
    private val activity: GameActivity,
    owner: BillingClientManager
) : CountdownController(10 * 1000L, 1000L, owner, true) {
    override fun onTimerTick(millisUntilFinished: Long) {
        // Each tick's UI update waits until the activity is at least started.
        activity.lifecycleScope.launchWhenStarted {
            with(activity) {
                // Progress is measured in tenths of a second; the last second shows empty
                if (millisUntilFinished < 1000) {
                    progressBar.secondaryProgress = 0
                } else {
                    // For example, 7,300 ms left gives a secondary progress of 73, and 10,000 ms
                    // gives 100.
                    progressBar.secondaryProgress = (millisUntilFinished / 100).toInt()
                }
                // Integer division truncates, so 900 ms left shows 0.
                timerTextView.text = (millisUntilFinished / 1000).toString()
            }
        }
    }

    override fun onTimerFinish() {
        activity.lifecycleScope.launchWhenStarted {
            activity.rootView.hide()
            GameActivity.navigateTo(activity, LockFreeToPlayActivity::class.java)
        }
    }
}
