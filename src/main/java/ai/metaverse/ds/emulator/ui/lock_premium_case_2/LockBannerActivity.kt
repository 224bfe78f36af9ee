/*
 * Shows a lock screen with a ten-second countdown that closes itself when the countdown ends, when
 * any in-app purchase appears, or after an ad shown from one of its two buttons. onCreate inflates
 * the layout, wires the buttons, arranges the views for the current orientation, observes
 * purchases, hides the system bars and starts the timer. Layout switches between two constraint
 * arrangements, applied at creation and again on each configuration change. Timer ticks and the
 * finish callback run in coroutines on the activity's lifecycle scope, and onDestroy cancels the
 * timer.
 */
package ai.metaverse.ds.emulator.ui.lock_premium_case_2

import ads.BillingClientManager
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityLockBannerBinding
import analytics.Analytics
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.common.inflateBinding
import app.constants.DownloadSource
import app.util.CountdownController
import app.util.buildLockTimeDescription
import ui.AdScreen
import app.common.onClick
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject

class LockBannerActivity : FragmentActivity() {

    /**
     * Holds the orientation read in onCreate, which picks the first constraint arrangement;
     * onConfigurationChanged passes the new orientation straight to updateConstraints and leaves
     * this value as it was.
     */
    val orientationFlow = MutableStateFlow<Int>(Configuration.ORIENTATION_PORTRAIT)

    lateinit var binding: ActivityLockBannerBinding



    val billingClientManager: BillingClientManager by inject()

    /**
     * Lazy, so the timer is built on first use in onCreate, after binding exists for its tick
     * handler to write to.
     */
    private val timerToLock by lazy { TimerToLock() }

    /**
     * Forcing fontScale to 1.0 makes text ignore the system font-size setting, which keeps the
     * fixed constraint layouts from overflowing. The override is applied only when the scale
     * differs, and before super so it is in place before any resources are created from this
     * context.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Override font scaling to ensure it's always 1.0f
        val configuration = newBase?.resources?.configuration
        val newConfiguration = Configuration(configuration)
        if (newConfiguration.fontScale != 1.0f) {
            newConfiguration.fontScale = 1.0f
            applyOverrideConfiguration(newConfiguration)
        }
        super.attachBaseContext(newBase)
    }

    private fun setupClickListeners() {
        // Both buttons run the same path: an ad is shown with isClose set, and the activity
        // finishes only from the ad's completion callback, not right after the click.
        binding.btnFirst.onClick {
            Analytics.showAd(
                context = this,
                isOutside = false,
                isClose = true,
                downloadSource = DownloadSource.LOCK_PREMIUM_CASE_2,
                onNextOfSplashAction =  {
                    finish()
                }, screen = AdScreen.PLAY_GAME_SCREEN
            )
        }
        binding.ivBack.onClick {
            Analytics.showAd(
                context = this,
                isOutside = false,
                isClose = true,
                downloadSource = DownloadSource.LOCK_PREMIUM_CASE_2,
                onNextOfSplashAction =  {
                    finish()
                }, screen = AdScreen.PLAY_GAME_SCREEN
            )
        }
    }

    private fun currentOrientation() = this.resources.configuration.orientation

    /**
     * Empty body swallows the back press, so the screen can close only through the buttons, a
     * purchase or the end of the countdown.
     */
    override fun onBackPressed() {}

    /**
     * Only adds connections and ratios to the cloned set. Connecting a side that is already
     * anchored replaces that anchor, so each arrangement re-anchors the views it moves rather than
     * clearing the set first.
     */
    private fun applyConstraints(constraintSet: ConstraintSet, orientation: Int) {
        // Any orientation other than portrait, including undefined, takes the side-by-side
        // arrangement: the image fills the height on the left with the countdown over its top-left
        // corner, and the description and button sit to its right.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            constraintSet.connect(R.id.cvImage, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.cvImage, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(R.id.cvImage, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            constraintSet.connect(R.id.tvCountDown, ConstraintSet.START, R.id.cvImage, ConstraintSet.START)
            constraintSet.connect(R.id.tvCountDown, ConstraintSet.TOP, R.id.cvImage, ConstraintSet.TOP)

            constraintSet.connect(R.id.ivBack, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(
                R.id.ivBack,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            constraintSet.connect(
                R.id.tvDescription,
                ConstraintSet.TOP,
                R.id.ivBack,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                R.id.tvDescription,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(R.id.tvDescription, ConstraintSet.START, R.id.cvImage, ConstraintSet.END)

            constraintSet.connect(
                R.id.btnFirst,
                ConstraintSet.TOP,
                R.id.tvDescription,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                R.id.btnFirst,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(R.id.btnFirst, ConstraintSet.START, R.id.cvImage, ConstraintSet.END)

            constraintSet.setDimensionRatio(R.id.cvImage, "412:340")
        } else {
            constraintSet.connect(R.id.flTimer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(R.id.flTimer, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

            constraintSet.connect(R.id.lock_count_down, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            constraintSet.connect(
                R.id.ivBack,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.ivBack,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            constraintSet.connect(
                R.id.tvDescription,
                ConstraintSet.TOP,
                R.id.ivBack,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                R.id.tvDescription,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                R.id.tvDescription,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )

            constraintSet.connect(R.id.btnFirst, ConstraintSet.TOP, R.id.tvDescription, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.btnFirst, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(R.id.btnFirst, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

            constraintSet.connect(R.id.cvImage, ConstraintSet.TOP, R.id.btnFirst, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.cvImage, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(R.id.cvImage, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.setDimensionRatio(R.id.cvImage, "307:230")
        }
    }


    private fun updateConstraints(orientation: Int) {
        val constraintSet = ConstraintSet()
        // Cloning copies the constraints now on clRoot, so anything applyConstraints does not
        // touch stays as the XML or an earlier call left it.
        constraintSet.clone(binding.clRoot)

        applyConstraints(constraintSet, orientation)

        // Apply the constraint set
        constraintSet.applyTo(binding.clRoot)
        binding.clRoot.requestLayout()
        binding.clRoot.invalidate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateConstraints(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Read before inflating so the first call to updateConstraints below uses the orientation
        // the activity actually started in.
        orientationFlow.value = currentOrientation()

        binding = getLayoutInflater().inflateBinding(ActivityLockBannerBinding::class.java)
        setContentView(binding.root)
        binding.tvDescription.text = buildLockTimeDescription(this)
        setupClickListeners()

        updateConstraints(orientationFlow.value)

        // Observe billing state using LiveData
        billingClientManager.inAppPurchasesLiveData.observe(this) { purchases ->
            if (purchases.isNotEmpty()) {
                finish()
            }
        }

        val decorView = window.decorView
        // Hides the status and navigation bars, and the sticky immersive flag makes swiped-in bars
        // hide again on their own.
        val uiOptions = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        decorView.setSystemUiVisibility(uiOptions)

        timerToLock.start()
    }

    /**
     * Counts down 10000 ms in 1000 ms steps; the remaining time is reported to onTimerTick and the
     * end to onTimerFinished.
     */
    private inner class TimerToLock : CountdownController(
        totalMillis = TimeUnit.SECONDS.toMillis(10),
        intervalMillis = TimeUnit.SECONDS.toMillis(1),
        null,
        enabled = true
    ) {
        override fun onTimerTick(remainingMills: Long) {
            // launchWhenStarted holds the update until the activity is at least STARTED, so ticks
            // arriving while it is stopped wait instead of touching the views.
            this@LockBannerActivity.lifecycleScope.launchWhenStarted {
                // Below one second the secondary progress drops straight to 0. Otherwise it is the
                // remaining time in tenths of a second, for example 7500 ms gives 75 and 10000 ms
                // gives 100.
                if (TimeUnit.SECONDS.toMillis(1) > remainingMills) {
                    binding.pbCountDown.secondaryProgress = 0
                } else {
                    binding.pbCountDown.secondaryProgress = (remainingMills / 100).toInt()
                }

                // Integer division truncates toward zero, so 7500 ms shows "7" and 999 ms shows
                // "0".
                binding.tvCountDown.text = (remainingMills / 1000).toString()
            }
        }

        override fun onTimerFinished() {
            // Finishing waits for STARTED as well, so a countdown that ends in the background
            // closes the screen when it is shown again.
            this@LockBannerActivity.lifecycleScope.launchWhenStarted {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from reaching the binding of a destroyed activity.
        timerToLock.cancel()
    }

    override fun onPause() {
        super.onPause()
        timerToLock.start()
    }
}
