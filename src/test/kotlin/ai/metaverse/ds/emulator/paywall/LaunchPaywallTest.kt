package ai.metaverse.ds.emulator.paywall

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.ds.DsAtLaunchActivity
import ai.metaverse.ds.emulator.ui.ds.ds_at_launch_v4.DsAtLaunchV4Activity
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.onboarding.OnBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs after the first: the main screen opens the at-launch paywall of ds_at_launch_version once;
 * its back button leaves the main screen showing.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchPaywallTest : AppTest() {

    @Test
    fun laterRunsShowTheAtLaunchPaywallOnceAndCloseToMain() {
        assertEquals(OnBoardActivity::class.java, launchApp().last().javaClass)

        val (_, main, paywall) = launchApp()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(DsAtLaunchActivity::class.java, paywall.javaClass)
        click(paywall, R.id.ivBack)
        assertTrue(paywall.isFinishing)
        assertFalse(main.isFinishing)
        assertNull(shadowOf(main).nextStartedActivity)

        assertEquals(DsAtLaunchV4Activity::class.java, launchApp(mapOf("ds_at_launch_version" to 4)).last().javaClass)
    }
}
