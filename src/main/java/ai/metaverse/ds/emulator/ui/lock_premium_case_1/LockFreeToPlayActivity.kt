/*
 * Shows a full-screen lock screen that can't be left with the back button. The first button
 * broadcasts a close action and ends the screen. The second button only logs an analytics event.
 * The screen also closes on its own as soon as the injected billing manager reports any in-app
 * purchase.
 */
package ai.metaverse.ds.emulator.ui.lock_premium_case_1

import ai.metaverse.ds.emulator.databinding.ActivityLockFreeToPlayBinding
import ads.BillingClientManager
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.inflateBinding
import app.constants.DownloadSource
import org.koin.android.ext.android.inject
import ui.AdScreen
import app.common.onSafeClick
import app.util.buildTimeOutMessage

class LockFreeToPlayActivity : FragmentActivity() {


    /**
     * The font scale is forced to 1.0 so the layout ignores the system font-size setting. The
     * override is applied only when the scale differs, and it is set before the base context is
     * attached.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = Configuration(newBase?.resources?.configuration)
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            applyOverrideConfiguration(configuration)
        }
        super.attachBaseContext(newBase)
    }

    lateinit var binding: ActivityLockFreeToPlayBinding
    private val premiumViewModel: BillingClientManager by inject()


    private fun setupButtons() {
        binding.tvDescription.text = buildTimeOutMessage(this).toString();
        // The ACTION_CLOSE broadcast is sent before finishing so that any registered receiver can
        // react to this screen closing.
        binding.btnFirst.onSafeClick {
            sendBroadcast(Intent("ACTION_CLOSE"))
            finish()
        }

        binding.btnSecond.onSafeClick {
            Analytics.logEvent(
                context = this,
                error = false,
                success = true,
                source = DownloadSource.LOCK_PREMIUM_CASE_1,
                screen = AdScreen.PLAY_GAME_SCREEN,
            )
        }
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, including the one caused by a purchase, so each exit uses a
        // fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * With this empty, the screen can only be left through the first button or a purchase.
     */
    override fun onBackPressed() {
        // Disable back press function
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = layoutInflater.inflateBinding(ActivityLockFreeToPlayBinding::class.java)
        setContentView(binding.root)
        setupButtons()
        // Any non-empty purchase list closes the screen, whichever products it contains.
        premiumViewModel.inAppPurchasesLiveData.observe(this) {
            if (it.isNotEmpty()) finish()
        }

        // Sticky immersive mode hides the status and navigation bars. The layout flags keep the
        // content laid out as if the bars were absent.
        window.decorView.systemUiVisibility =
            (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            )
    }
}
