/*
 * Shows an interstitial ad full screen, then returns to the caller with an OK result that echoes
 * two integer extras from the launching intent. If the billing manager reports a purchase, the ad
 * is skipped and the result is sent at once. Otherwise the ad manager receives a callback: its
 * start shows the progress view and logs an impression, and its stop sends the result.
 */
package ai.metaverse.ds.emulator.shared

import ai.metaverse.ds.emulator.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import ads.BillingClientManager
import ads.EventCallback
import androidx.fragment.app.FragmentActivity
import ads.AdsManager
import app.constants.EventNames
import app.constants.ParamKeys
import org.koin.android.ext.android.inject
import analytics.Analytics
import app.common.show

class InterAdsActivity : FragmentActivity() {

    private val settings: BillingClientManager by inject()
    private val adManager: AdsManager by inject()

    /**
     * Each extra defaults to 0 when absent, so the caller always gets both keys back.
     */
    private fun finishWithResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("RESULT_MENU_SAVE_LOAD", intent.getIntExtra("RESULT_MENU_SAVE_LOAD", 0))
        resultIntent.putExtra("RESULT_STATE", intent.getIntExtra("RESULT_STATE", 0))
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_inter_ads)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // The return stops the ad from being requested after finish has already been called.
        if (settings.isPurchased()) {
            finishWithResult()
            return
        }

        adManager.showInterAd(this, "", true,

                object : EventCallback {
                    override fun onStart() {
                        super.onStart()
                        //show the progress view
                        findViewById<View>(R.id.progress).show()
                        //track the ad event
                        Analytics.track(EventNames.getAdInterImpr(), mapOf(ParamKeys.getAdsCondition() to ""))
                    }

                    override fun onStop() {
                        finishWithResult()
                    }
                }
        ) { finish() }
    }
}
