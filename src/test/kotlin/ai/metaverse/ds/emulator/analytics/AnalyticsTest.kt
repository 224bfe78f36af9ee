package ai.metaverse.ds.emulator.analytics

import ai.metaverse.ds.emulator.Launcher
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.see_all.SeeAllActivity
import ai.metaverse.ds.emulator.ui.theme.preview.PreviewThemeActivity
import ads.BillingStorage
import android.content.Intent
import android.view.View
import app.theme.AppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Opening Home (the first open), a See All's guide, the store and a theme logs the events the code
 * names; they are read where AdjustTracker hands them to Adjust (its "Adjust" log line, event | token).
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @After fun release() = releaseApp()

    @Test
    fun screensLogTheirEvents() {
        val main = Launcher.launch().get()
        val seeAll = Launcher.start(Intent(main, SeeAllActivity::class.java)).get()
        shadowOf(seeAll).clickMenuItem(R.id.menu_options_help)
        main.findViewById<View>(R.id.viewPremium).performClick()
        Launcher.start(shadowOf(main).nextStartedActivity)
        val theme = Intent(main, PreviewThemeActivity::class.java).putExtra("PREVIEW_THEME", AppTheme.CLASSIC.name)
        Launcher.start(theme).get().findViewById<View>(R.id.btnApply).performClick()

        val expected = listOf("vulcan_first_open", "home_action", "ds_imp", "choose_theme")
        repeat(20) { if (!handed().containsAll(expected)) Thread.sleep(250) }
        assertTrue(handed().toString(), handed().containsAll(expected))
        // The install referrer was asked for once, on this first start; no answer came.
        assertEquals(true, BillingStorage(RuntimeEnvironment.getApplication()).loadData("PREF_REFERRAL_INFO", false))
    }

    private fun handed(): List<String> =
        ShadowLog.getLogsForTag("Adjust").map { it.msg }.filter { " | " in it }.map { it.substringBefore(" | ") }
}
