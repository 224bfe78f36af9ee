/*
 * Builds on AppTest and its launchApp, handInProducts and click helpers. launchApp runs several
 * times here: the first run ends on OnBoardActivity, and later runs return the main screen
 * followed by the paywall. A map passed to launchApp sets ds_at_launch_version, which picks the
 * paywall class.
 */
package ai.metaverse.ds.emulator.paywall

import ads.BillingClientManager
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.ds.DsAtLaunchActivity
import ai.metaverse.ds.emulator.ui.ds.christmas_v2.DsAtLaunchChristmasV2Activity
import ai.metaverse.ds.emulator.ui.ds.ds_at_launch_v4.DsAtLaunchV4Activity
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.onboarding.OnBoardActivity
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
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
 * Runs after the first: the main screen opens the at-launch paywall of ds_at_launch_version once;
 * its weekly row shows the handed-in price; its back button leaves the main screen showing. The
 * Christmas one badges each card as its plan calls for.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchPaywallTest : AppTest() {

    @Test
    fun laterRunsShowTheAtLaunchPaywallOnceAndCloseToMain() {
        // The first launch ends on onboarding, not on a paywall.
        assertEquals(OnBoardActivity::class.java, launchApp().last().javaClass)

        // Products are handed to the billing manager before the second launch, so the weekly row
        // can show a price.
        handInProducts(GlobalContext.get().get<BillingClientManager>())
        // The second and third activities of the run are the main screen and the paywall.
        val (_, main, paywall) = launchApp()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(DsAtLaunchActivity::class.java, paywall.javaClass)
        val weekly = paywall.findViewById<RecyclerView>(R.id.rvStore).findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows the trial text and the weekly price exactly as given.
        assertEquals("3 Days Free Trial and then $4.99/Week", weekly.findViewById<TextView>(R.id.tvFormat).text.toString())
        click(paywall, R.id.ivBack)
        assertTrue(paywall.isFinishing)
        assertFalse(main.isFinishing)
        // Back closes only the paywall, and the main screen starts nothing new.
        assertNull(shadowOf(main).nextStartedActivity)

        // Version 4 opens DsAtLaunchV4Activity.
        assertEquals(DsAtLaunchV4Activity::class.java, launchApp(mapOf("ds_at_launch_version" to 4)).last().javaClass)

        // The Christmas paywall marks each card with its own badges: trial and sale on the promoted
        // weekly card, the other sale on the monthly one, the special one on the lifetime one.
        val christmas = launchApp(mapOf("ds_at_launch_version" to 5)).last()
        assertEquals(DsAtLaunchChristmasV2Activity::class.java, christmas.javaClass)
        val cards = christmas.findViewById<RecyclerView>(R.id.rvStore).children.toList()
        val badges = listOf(R.id.ivTrial, R.id.ivSaleLeft, R.id.ivSaleRight, R.id.ivSpecial)
        // The expected badges are listed card by card in the order the cards are laid out.
        // getResourceEntryName turns the ids into names, so a failure shows which badge is wrong.
        assertEquals(
            listOf(listOf("ivTrial", "ivSaleLeft"), listOf("ivSaleRight"), listOf("ivSpecial")),
            cards.map { card -> badges.filter { card.findViewById<View>(it).isShown }.map(christmas.resources::getResourceEntryName) },
        )
    }
}
