/*
 * Drives first runs of the real app under Robolectric with the helpers in Paywalls.kt. Products
 * are handed to the Koin billing manager before launch, so paywalls have prices to show. Each test
 * then picks an onboarding by the ob_ds_version remote value, steps through its pages with click,
 * and reads the views the screens build. Texts, ids and counts asserted here follow the layouts
 * and the prices handInProducts supplies. AppTest releases Koin and WorkManager around every test,
 * so each launch starts from a fresh app.
 */
package ai.metaverse.ds.emulator.paywall

import ads.BillingClientManager
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.ds_ob.ZennoToObActivity
import ai.metaverse.ds.emulator.ui.ds_ob.v3.DsObV3Activity
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.onboarding.OnBoardActivity
import ai.metaverse.ds.emulator.ui.onboarding.mario.ObMarioActivity
import ai.metaverse.ds.emulator.ui.onboarding.v3.ObV3Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import marioadapter.MarioPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The first run: the main screen opens the onboarding of ob_ds_version; Next on its last page opens
 * that version's paywall, whose close button leaves the main screen showing; the first one lists each
 * plan's name and price. The Christmas onboarding's paywall page shows the handed-in weekly price in
 * its header, on the first screen; the Mario one's rows fit the height its adapter gives them.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTest() {

    @Test
    fun firstRunGoesThroughTheOnboardingAndItsPaywallToMain() {
        // The prices asserted below are the ones handInProducts sets on the manager's product
        // LiveData, so this must come before the paywall is shown.
        handInProducts(GlobalContext.get().get<BillingClientManager>())
        // With no config, launchApp returns launcher, main and the screen main opened; the
        // launcher screen is not needed.
        val (_, main, onboarding) = launchApp()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(OnBoardActivity::class.java, onboarding.javaClass)
        // Three Next taps pass the three pages, each followed by 700 ms of looper time; after the
        // last one the onboarding is finishing and has started the paywall.
        repeat(3) { click(onboarding, R.id.btnNext) }
        assertTrue(onboarding.isFinishing)

        // The onboarding's started intent is still unread, since launchApp only read the
        // launcher's and main's; show builds the paywall from it.
        val paywall = show(shadowOf(onboarding).nextStartedActivity)
        assertEquals(ZennoToObActivity::class.java, paywall.javaClass)
        // Each plan shows its name and price (a row without a trial keeps them, not the trial views).
        val shown = paywall.findViewById<RecyclerView>(R.id.rvDirectProduct).children.toList().map { row ->
            listOf(R.id.tvName, R.id.tvPrice).map { row.findViewById<TextView>(it) }.filter { it.isShown }.joinToString(" ") { it.text }
        }
        // The order and prices come straight from handInProducts (weekly, monthly, lifetime), and
        // only shown views add words, so a row with no price view shown would give just its name.
        assertEquals(listOf("Weekly $4.99", "Monthly $9.99", "Lifetime $29.99"), shown)
        click(paywall, R.id.ivClose)
        assertTrue(paywall.isFinishing)
        // Closing starts no other screen, so main, still running and not finishing, is what
        // remains.
        assertNull(shadowOf(paywall).nextStartedActivity)
        assertFalse(main.isFinishing)
    }

    @Test
    fun anotherObDsVersionShowsItsOnboardingAndPaywall() {
        // Config 3 is loaded just before main starts, so main opens this version's onboarding; no
        // products are needed because the paywall is only checked by class name, never built.
        val onboarding = launchApp(mapOf("ob_ds_version" to 3)).last()
        assertEquals(ObV3Activity::class.java, onboarding.javaClass)
        repeat(3) { click(onboarding, R.id.tvNext) }
        // component is read from the started intent without building the activity, which is why
        // the class name, not the class, is compared.
        assertEquals(DsObV3Activity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }

    @Test
    fun christmasPaywallPageShowsTheWeeklyPrice() {
        handInProducts(GlobalContext.get().get<BillingClientManager>())
        val onboarding = launchApp(mapOf("ob_ds_version" to 2)).last()
        repeat(3) { click(onboarding, R.id.viewClick) }
        val trialPrice = onboarding.findViewById<TextView>(R.id.tvTrialPrice)
        // The text embeds the weekly price handed in, $4.99, so changing handInProducts changes
        // this string.
        assertEquals("then $4.99/Week, cancel anytime", trialPrice.text.toString())
        // The page's backdrop lies behind its content, so the trial texts open on the first screen.
        val onScreen = IntArray(2).also { trialPrice.getLocationInWindow(it) }[1] + trialPrice.height
        assertTrue("trial price ends at $onScreen", onScreen <= onboarding.window.decorView.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn
    fun marioPaywallRowsFitTheHeightTheAdapterGivesThem() {
        handInProducts(GlobalContext.get().get<BillingClientManager>())
        val onboarding = launchApp(mapOf("ob_ds_version" to 4)).last()
        assertEquals(ObMarioActivity::class.java, onboarding.javaClass)
        // The page at index IMAGE_PAGES is set directly, skipping swipes, and a second of looper
        // time lets the pager and the rows settle.
        onboarding.findViewById<ViewPager2>(R.id.viewPager).currentItem = MarioPagerAdapter.IMAGE_PAGES
        idle(1000)
        val rows = onboarding.findViewById<RecyclerView>(R.id.rvItem).children.toList()
        // single fails when no row, or more than one, is named Monthly.
        val monthly = rows.single { it.findViewById<TextView>(R.id.tvName).text == "Monthly" }
        val card = monthly.findViewById<View>(R.id.clNormalItem)
        for (text in listOf(R.id.tvName, R.id.tvDescription, R.id.tvPrice).map { monthly.findViewById<TextView>(it) }) {
            assertTrue("${text.text} shown", text.isShown && text.text.isNotEmpty())
            // A text's bottom must not pass the card's height, so no line of name, description or
            // price is cut off at the height the adapter gives the row.
            assertTrue("${text.text} ends at ${text.bottom} in a card of ${card.height}", text.bottom <= card.height)
        }
        // Only the trial row shows its trial card; the lifetime row alone shows the saving tag.
        assertEquals(1, rows.count { it.findViewById<View>(R.id.clTrial).isShown })
        // Exactly one row, Lifetime, may show the tag; any other row showing it changes the list
        // and fails.
        assertEquals(listOf("Lifetime"), rows.filter { it.findViewById<View>(R.id.tagSave).isShown }.map { it.findViewById<TextView>(R.id.tvName).text.toString() })
    }
}
