/*
 * Reads analytics events from the ShadowLog lines AdjustTracker writes, with no server involved.
 * The first test drives four screens and then waits for their event names, polling for up to about
 * 5 s of real time. The second swaps Adjust's internal activity handler for a proxy that records
 * subscription prices, runs a disabled and an enabled tracker, and restores the handler in
 * finally.
 */
package ai.metaverse.ds.emulator.analytics

import ai.metaverse.ds.emulator.Launcher
import ai.metaverse.ds.emulator.idleUntil
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.see_all.SeeAllActivity
import ai.metaverse.ds.emulator.ui.theme.preview.PreviewThemeActivity
import ads.AdjustTracker
import ads.BillingStorage
import ads.TrackingEvent
import android.content.Intent
import android.view.View
import app.theme.AppTheme
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.adjust.sdk.IActivityHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Opening Home (the first open), a See All's guide, the store and a theme logs the events the code
 * names; they are read where AdjustTracker hands them to Adjust (its "Adjust" log line, event | token).
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @After fun release() = releaseApp()

    @Test
    fun screensLogTheirEvents() {
        // maxHops = 2 stops at the main screen, so it is the one the later steps start from.
        val main = Launcher.launch(maxHops = 2).get() // the launcher screen, then the main screen
        val seeAll = Launcher.start(Intent(main, SeeAllActivity::class.java)).get()
        shadowOf(seeAll).clickMenuItem(R.id.menu_options_help)
        // The premium view starts the store screen, which the next line takes from the main screen
        // and settles.
        main.findViewById<View>(R.id.viewPremium).performClick()
        Launcher.start(shadowOf(main).nextStartedActivity)
        // A preview of the CLASSIC theme, whose apply button is expected to log choose_theme.
        val theme = Intent(main, PreviewThemeActivity::class.java).putExtra("PREVIEW_THEME", AppTheme.CLASSIC.name)
        Launcher.start(theme).get().findViewById<View>(R.id.btnApply).performClick()

        // Only inclusion is checked, so extra or repeated events do not fail the test.
        val expected = listOf("vulcan_first_open", "home_action", "ds_imp", "choose_theme")
        // Up to 20 checks 250 ms apart, about 5 s in all, for logging done on other threads.
        repeat(20) { if (!handed().containsAll(expected)) Thread.sleep(250) }
        assertTrue(handed().toString(), handed().containsAll(expected))
        // The install referrer was asked for once, on this first start; no answer came.
        assertEquals(true, BillingStorage(RuntimeEnvironment.getApplication()).loadData("PREF_REFERRAL_INFO", false))
    }

    /** A subscription reaches Adjust (its price in micros) from an enabled tracker only. */
    @Test
    fun aDisabledTrackerSendsNoSubscription() {
        val adjust = Adjust.getDefaultInstance()
        // Reflection reaches Adjust's private handler, so calls can be captured instead of sent.
        val handler = AdjustInstance::class.java.getDeclaredField("activityHandler").apply { isAccessible = true }
        val original = handler.get(adjust)
        // Thread-safe, since the proxy may be called off the test thread.
        val sent = CopyOnWriteArrayList<Long>()
        handler.set(adjust, Proxy.newProxyInstance(IActivityHandler::class.java.classLoader, arrayOf(IActivityHandler::class.java)) { _, method, args ->
            if (method.name == "trackPlayStoreSubscription") sent += (args[0] as AdjustPlayStoreSubscription).price
            // Boolean methods get false, because null cannot be unboxed to a primitive return; all
            // other methods get null.
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        })
        try {
            val app = RuntimeEnvironment.getApplication()
            // 4.99 USD is expected to arrive as 4,990,000 micros.
            val purchase = TrackingEvent("purchase", emptyMap(), orderId = "GPA.1", price = 4.99, currency = "USD", sku = "month")
            // The third argument, false, marks this tracker as disabled, so it must send nothing.
            AdjustTracker(app, "token", false, hashMapOf(), "sandbox", null).logPaymentEvent(purchase, false)
            AdjustTracker(app, "token", true, hashMapOf(), "sandbox", null).logPaymentEvent(purchase, false)
            // Both trackers write an adjust-event line, so two lines mean both calls have
            // finished.
            idleUntil(5_000) { ShadowLog.getLogsForTag("adjust-event").size == 2 }
            // Exactly one price, from the enabled tracker.
            assertEquals(listOf(4_990_000L), sent)
        } finally {
            // Restored so that later tests use the real handler.
            handler.set(adjust, original)
        }
    }

    /**
     * Keeps the text before " | " in each Adjust line; for example, "home_action | abc" gives
     * home_action, and lines without the separator are skipped.
     */
    private fun handed(): List<String> =
        ShadowLog.getLogsForTag("Adjust").map { it.msg }.filter { " | " in it }.map { it.substringBefore(" | ") }
}
