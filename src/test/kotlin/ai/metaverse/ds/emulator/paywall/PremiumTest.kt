/*
 * One test runs three steps in order over a single BillingClientManager from Koin. The store is
 * opened from a bare host activity, and purchases are then reported straight to the manager. After
 * that, launchApp runs the app again. Because the manager takes in reports off the main thread,
 * the test polls with real sleeps and looper idles before asserting.
 */
package ai.metaverse.ds.emulator.paywall

import ads.BillingClientManager
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.store.StoreActivity
import analytics.Analytics
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.constants.DownloadSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.AdScreen

/**
 * A purchase the billing library reports (here the test's own) makes the user premium while the
 * store shows; a subscriber's tap on their own plan opens its subscription page; a premium user's run
 * then opens neither the onboarding nor a paywall.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumTest : AppTest() {

    @Test
    fun aReportedPurchaseMakesTheUserPremiumAndNoPaywallShows() {
        val billing = GlobalContext.get().get<BillingClientManager>()
        handInProducts(billing)
        // A bare Activity is the host openStore starts the store from; show then builds the store
        // from its started intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Analytics.openStore(host, DownloadSource.SETTING, AdScreen.SETTINGS_SCREEN)
        val store = show(shadowOf(host).nextStartedActivity)
        assertEquals(StoreActivity::class.java, store.javaClass)

        handInPurchase(billing)
        // The flag is set on the billing thread before its LiveData post reaches the main looper.
        repeat(20) { if (!billing.isPurchased() || billing.purchasedLiveData.value != true) { Thread.sleep(250); idle(100) } }
        assertTrue(billing.isPurchased())
        assertEquals(true, billing.purchasedLiveData.value)
        // Settings opens the store by intent (openStore), with no purchased callback: it stays open.
        assertFalse(store.isFinishing)

        handInPurchase(billing, "weekly1")
        // Waits the same way until the manager lists the weekly1 purchase.
        repeat(20) { if (billing.findInAppPurchases("ai.metaverse.ds.emulator.weekly1").isEmpty()) { Thread.sleep(250); idle(100) } }
        idle(700)
        // Products are handed in again so each carries the purchases now held, after which tapping
        // the first row opens the weekly plan's subscription page.
        handInProducts(billing)
        idle(700)
        store.findViewById<RecyclerView>(R.id.rvStore).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=ai.metaverse.ds.emulator.weekly1&package=ai.metaverse.ds.emulator",
            shadowOf(store).nextStartedActivity.dataString,
        )

        // last() being main means main opened nothing, so the walk stopped at two screens.
        assertEquals(MainActivity::class.java, launchApp().last().javaClass)
    }
}
