/*
 * One host activity opens the store twice, once for each store_version, each time after loadConfig
 * sets the version; one billing manager with handed-in products serves both. Each store is
 * measured and laid out by hand at 1080×1920, so list children and bounds exist to assert on. The
 * list adapter differs by version, so names are read from whichever adapter type is set. The
 * second test checks the alert helper and StoreItemAdapter's grid setup on their own.
 */
package ai.metaverse.ds.emulator.paywall

import ads.BillingClientManager
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.store.StoreActivity
import ai.metaverse.ds.emulator.ui.store.v2.StoreV2Activity
import analytics.Analytics
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.showAlertDialog
import app.constants.DownloadSource
import app.store.list.StoreListAdapter
import co.solvaza.library.objects.SkuInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.store.StoreItemAdapter
import skulist.BaseSkuAdapter
import ui.AdScreen

/**
 * The store entry of Settings (openStore) opens the store of store_version; it lists the store
 * config's items (no row marked bought; the second's grid on the screen), and a buy tap runs the
 * purchase flow, which leaves the user unpaid: no billing service answers here, and the app warns of it.
 */
@RunWith(RobolectricTestRunner::class)
class StoreTest : AppTest() {

    @Test
    fun eachStoreVersionListsTheItemsAndABuyLeavesTheUserUnpaid() {
        val billing = GlobalContext.get().get<BillingClientManager>()
        handInProducts(billing)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((version, screen) in listOf(1 to StoreActivity::class.java, 2 to StoreV2Activity::class.java)) {
            loadConfig(mapOf("store_version" to version))
            Analytics.openStore(host, DownloadSource.SETTING, AdScreen.SETTINGS_SCREEN)
            val store = show(shadowOf(host).nextStartedActivity)
            assertEquals(screen, store.javaClass)
            val root = store.window.decorView
            // Exact measure and layout make RecyclerView create its children and give list.bottom
            // a value.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            // Version 1 lists in rvStore, version 2 in rvItems.
            val list = store.findViewById<RecyclerView>(if (version == 1) R.id.rvStore else R.id.rvItems)
            // An adapter of neither type gives no names, and the assertion below then fails.
            val names = when (val adapter = list.adapter) {
                is BaseSkuAdapter<*> -> adapter.items.map(SkuInfo::displayName)
                is StoreListAdapter -> adapter.getItems().map(SkuInfo::displayName)
                else -> emptyList()
            }
            // Sorted, so only the set of names counts, not their order.
            assertEquals("store v$version", listOf("Lifetime", "Monthly", "Weekly"), names.sorted())
            if (version == 1) {
                // Nothing is bought, so no row says so.
                assertTrue(list.children.none { it.findViewById<View>(R.id.tvPurchased).isShown })
            } else {
                // The grid lies on the screen where its margin from the top puts it.
                assertTrue("grid ends at ${list.bottom}", list.bottom <= store.resources.displayMetrics.heightPixels)
            }

            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // ?. skips the continue button where the layout has none.
            store.findViewById<View>(R.id.btnContinue)?.performClick()
            idle(700)
            assertFalse(billing.isPurchased())
            assertTrue(billing.inAppPurchasesLiveData.value.isNullOrEmpty())
            // No billing service answers, so nothing is bought and the store stays open.
            assertFalse(store.isFinishing)
        }
        val warnings = host.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The app's warning is a notification; at least one must exist after the two buys.
        assertTrue(shadowOf(warnings).allNotifications.isNotEmpty())
    }

    /** The store's "could not load" alert calls back once when closed; a store list set up with two spans is a grid of two. */
    @Test
    fun storeAlertClosesOnceAndListTakesItsSpans() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closes = 0
        // The callback counts closes, so a second call would show as 2.
        showAlertDialog(host) { closes++ }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(100)
        assertEquals(1, closes)

        // A bare RecyclerView takes the layout manager; a span count of 2 shows
        // setupRecyclerView's second argument is the spans.
        val list = RecyclerView(host)
        StoreItemAdapter().setupRecyclerView(list, 2)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
    }
}
