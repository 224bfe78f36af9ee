package ai.metaverse.ds.emulator.paywall

import ads.BillingClientManager
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.ds_ob.ZennoToObActivity
import ai.metaverse.ds.emulator.ui.ds_ob.v3.DsObV3Activity
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.onboarding.OnBoardActivity
import ai.metaverse.ds.emulator.ui.onboarding.v3.ObV3Activity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first run: the main screen opens the onboarding of ob_ds_version; Next on its last page opens
 * that version's paywall, whose close button leaves the main screen showing. The Christmas onboarding's
 * paywall page shows the handed-in weekly price in its header.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTest() {

    @Test
    fun firstRunGoesThroughTheOnboardingAndItsPaywallToMain() {
        val (_, main, onboarding) = launchApp()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(OnBoardActivity::class.java, onboarding.javaClass)
        repeat(3) { click(onboarding, R.id.btnNext) }
        assertTrue(onboarding.isFinishing)

        val paywall = show(shadowOf(onboarding).nextStartedActivity)
        assertEquals(ZennoToObActivity::class.java, paywall.javaClass)
        click(paywall, R.id.ivClose)
        assertTrue(paywall.isFinishing)
        assertNull(shadowOf(paywall).nextStartedActivity)
        assertFalse(main.isFinishing)
    }

    @Test
    fun anotherObDsVersionShowsItsOnboardingAndPaywall() {
        val onboarding = launchApp(mapOf("ob_ds_version" to 3)).last()
        assertEquals(ObV3Activity::class.java, onboarding.javaClass)
        repeat(3) { click(onboarding, R.id.tvNext) }
        assertEquals(DsObV3Activity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }

    @Test
    fun christmasPaywallPageShowsTheWeeklyPrice() {
        handInProducts(GlobalContext.get().get<BillingClientManager>())
        val onboarding = launchApp(mapOf("ob_ds_version" to 2)).last()
        repeat(3) { click(onboarding, R.id.viewClick) }
        assertEquals("then $4.99/Week, cancel anytime", onboarding.findViewById<TextView>(R.id.tvTrialPrice).text.toString())
    }
}
