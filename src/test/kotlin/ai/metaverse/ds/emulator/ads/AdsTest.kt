/*
 * Robolectric tests of the ad flow when no ad network answers. Network state is faked through the
 * shadow ConnectivityManager, and interstitial requests are counted from the CUSTOM_LOG lines each
 * load writes. The first test walks through consent, banner hiding, backoff, reload on reconnect
 * and the InterAdsActivity fallback, in that order. The second shows that a purchase leaves the
 * banner unrequested; the third, that a throwing load does not block a later one. dropLostFlagPost
 * runs before each test, and releaseApp after it.
 */
package ai.metaverse.ds.emulator.ads

import ads.AdsManager
import ads.BillingClientManager
import ai.metaverse.ds.emulator.Launcher
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.idleUntil
import ai.metaverse.ds.emulator.paywall.handInPurchase
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.shared.InterAdsActivity
import ai.metaverse.ds.emulator.ui.main.MainActivity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.common.reloadFlag
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A first launch asks the consent service before ads load; no ad network answers here: the main
 * screen's banner slot hides, an interstitial asked for by the game menu's save goes on to its
 * callback, and ads are asked for again when the network comes back.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Runs after each test so that Koin, WorkManager and the reload loop start fresh in the next
     * one.
     */
    @After fun release() = releaseApp()

    /**
     * The reload flag is one LiveData for the process: a post of an earlier test's reload loop that its
     * looper reset dropped would leave it pending, and LiveData then drops every later post.
     */
    @Before
    fun dropLostFlagPost() {
        // NOT_SET is LiveData's private marker for no pending value; writing it into mPendingData
        // lets the next postValue schedule its dispatch again.
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(reloadFlag, notSet)
    }

    @Test
    fun consentFirstNoAdFillsAndAdsReloadWithTheNetwork() {
        val app = RuntimeEnvironment.getApplication()
        // The network is up (Robolectric's default network has no internet capability).
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // The capabilities are set on the active network itself.
        val network = manager.activeNetwork!!
        val online = withInternet()
        shadowOf(manager).setNetworkCapabilities(network, online)
        // Before the launch, no consent has been gathered.
        assertFalse(UserMessagingPlatform.getConsentInformation(app).canRequestAds())
        // maxHops = 2 stops at the main screen, before any onboarding it opens.
        val main = Launcher.launch(maxHops = 2).get() // the launcher screen, then the main screen
        assertEquals(MainActivity::class.java, main.javaClass)
        // The consent info update ran, and the interstitial (which needs it) was asked for after it.
        assertTrue(UserMessagingPlatform.getConsentInformation(app).canRequestAds())
        // Counts log lines, so any number of attempts above zero passes.
        assertTrue(interstitialRequests() > 0)
        // The banner was asked for in its slot: with no fill its view goes and the slot hides.
        val slot = main.findViewById<ViewGroup>(R.id.flBannerAds)!!
        // No AdView is left in the slot.
        assertEquals(0, slot.childCount)
        assertFalse(slot.isVisible)

        // The launch's interstitial loads get no fill and back off (2 s, then 4 s) past the retry limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // The network goes, the reload loop sees it; when it comes back, ads are asked for again.
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        // Waits for the reload loop to report the lost network through reloadFlag.
        idleUntil(30_000) { reloadFlag.value == true }
        // Baseline, so only the requests made after reconnecting count.
        val before = interstitialRequests()
        shadowOf(manager).setNetworkCapabilities(network, online)
        // Passes once at least one new interstitial request follows the restored network.
        idleUntil(30_000) { interstitialRequests() > before }

        // InterAdsActivity shows the interstitial for a save; none filled, so its callback finishes it.
        val save = Launcher.start(Intent(main, InterAdsActivity::class.java).putExtra("RESULT_MENU_SAVE_LOAD", 1))
        // An activity already finishing after settle shows that the no-ad callback ran.
        assertTrue(save.get().isFinishing)
    }

    @Test
    fun aPremiumUserAsksForNoBanner() {
        // The purchase is handed to the billing manager from Koin before the launch, so the main
        // screen starts as premium.
        handInPurchase(GlobalContext.get().get<BillingClientManager>())
        val main = Launcher.launch(maxHops = 2).get()
        val slot = main.findViewById<ViewGroup>(R.id.flBannerAds)!!
        // The AdView is still in the slot, so the hidden slot comes from skipping the request, not
        // from a failed load.
        assertEquals(1, slot.childCount) // its AdView, never loaded
        assertFalse(slot.isVisible)
    }

    /** A load call that throws (here the extras provider) ends the load: a show asks for the ad again. */
    @Test
    fun aLoadThatThrowsLetsTheNextShowLoadAgain() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork!!, withInternet())
        val main = Launcher.launch(maxHops = 2).get() // asks for consent
        // A separate AdsManager with loadOnShow false, so only the explicit loadAds and the show
        // below request the interstitial.
        val ads = AdsManager(app, adsEnabled = true, useTestIds = false, interstitialUnitId = "inter", bannerUnitId = null, loadOnShow = false)
        // The provider throws inside the load, so the load ends with an exception.
        ads.networkExtrasProvider = { error("no extras") }
        ads.loadAds()
        shadowOf(Looper.getMainLooper()).idle()
        // Cleared so the load started by the show can go through.
        ads.networkExtrasProvider = null
        val before = interstitialRequests()
        // No ad is ready, so the show returns false.
        assertFalse(ads.showInterstitialAd(main, "save"))
        // Exactly one new request, made by the show.
        assertEquals(before + 1, interstitialRequests())
    }

    /**
     * Robolectric's default capabilities lack internet, so NET_CAPABILITY_INTERNET is added to
     * count as online.
     */
    private fun withInternet() = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }

    /**
     * Every line starting with this prefix counts as one interstitial request.
     */
    private fun interstitialRequests() = ShadowLog.getLogsForTag("CUSTOM_LOG").count { it.msg.startsWith("Init interstitial ads") }
}
