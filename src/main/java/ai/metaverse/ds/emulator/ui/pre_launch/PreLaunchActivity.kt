/*
 * Moves from this launch screen to the main screen once remote config is in progress or done and
 * the ad consent flow has finished. onCreate observes the app's remote config live data. Each
 * emission starts a main-thread coroutine that, when config is processing or completed, waits for
 * showConsent to report done and then opens MainActivity. That wait is capped at 30 seconds, and
 * reaching the cap also opens the main screen. showConsent enables ads only when consent is ready
 * and no purchase is recorded; on failure it disables ads on constantsAdsManager and still
 * continues.
 */
package ai.metaverse.ds.emulator.ui.pre_launch

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.App
import ai.metaverse.ds.emulator.databinding.ActivityPreLaunchBinding
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ads.AdsManager
import ads.BillingClientManager
import app.common.logMessage
import app.util.WindowMetrics
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.di.alias.ListLinkDownLoadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import org.koin.android.ext.android.inject
import flags.FeatureFlags

class PreLaunchActivity  : BaseActivity<ActivityPreLaunchBinding>(ActivityPreLaunchBinding::class.java) {
    private val listLinkDownLoadViewModel: ListLinkDownLoadViewModel by viewModels()

    private val adsManager: AdsManager by inject<AdsManager>()
    /**
     * Comes from the same AdsManager binding as adsManager. Only this one is told to load ads, or
     * to disable them when consent fails.
     */
    private val constantsAdsManager: AdsManager by inject<AdsManager>()
    private val billingClientManager: BillingClientManager by inject<BillingClientManager>()


    /**
     * Gives the base activity the download list view model as its loading state.
     */
    override val loadingState: ListLinkDownLoadViewModel get() = listLinkDownLoadViewModel

    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen, so pressing back in MainActivity does not return here.
        finish()
    }

    /**
     * onComplete runs on both the failure and the ready path, so a caller waiting on it resumes
     * either way.
     */
    private fun showConsent(onComplete: () -> Unit) {
        adsManager.requestConsentThenLoad(
            activity = this,
            isEnabled = true,
            isConsentEnabled = FeatureFlags.isConsentEnabled(),
            isDebug = FeatureFlags.isTestModeEnabled(),
            testDeviceHashedId = "YOUR_TEST_DEVICE_HASHED_ID",
            retryCount = 0,
            onFailure = {
                constantsAdsManager.setAdsEnabled(false)
                onComplete()
            },
            onConsentReady = {
                if (!billingClientManager.isPurchased()) {
                    adsManager.setAdsEnabled(true)
                    adsManager.setContext(this)
                    constantsAdsManager.setAdsEnabled(true)
                    constantsAdsManager.setContext(this)
                    constantsAdsManager.loadAds(reload = false)
                }
                onComplete()

            },
        )
    }
    override fun initView(savedInstanceState: Bundle?) {
        WindowMetrics.measure(this)
        setupEdgeToEdge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = App.instance().remoteConfigLiveData
        data.observe(this) { it ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Logs both flags as "processing - completed", for example "true - false".
                logMessage("${it.processing} - ${it.completed}", "AAAAA")
                try {
                    // If neither flag is set, the block returns at once and nothing happens until
                    // a later emission.
                    withTimeout(30000) {
                        if (it.processing || it.completed) {
                            // Waits for consent to complete, so the limit above covers it; a
                            // completion after the limit finds the wait cancelled.
                            suspendCancellableCoroutine<Unit> { done ->
                                showConsent(onComplete = {
                                    if (done.isActive) done.resume(Unit)
                                })
                            }
                            goToMain()
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    // Fall back to the main screen when the timeout expires
                    goToMain()
                }
            }
        }
    }
}
