/*
 * Checks the help hub by building QnAActivity with different extras and reading where its
 * navigation controller lands. open closes the previous controller before building a new one, so
 * only one hub is alive at a time. tapThenBack taps a view, checks the destination, runs an
 * optional check, presses back and expects the user guide again. idle from HelpTestSupport follows
 * every action, because fragments and Epoxy rows arrive through posted and background work.
 */
package ai.metaverse.ds.emulator.help

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.ui.qna.QnAActivity
import app.download.DownloadLinkType
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The help hub (QnAActivity): the user guide's routes, the two guides other screens open through
 * IS_GUIDE, and the download list, whose links open in a chooser.
 */
@RunWith(RobolectricTestRunner::class)
class HelpHubTest {
    @After fun release() = releaseApp()

    /**
     * Holds the hub that is open now, so the next open can take it through pause, stop and
     * destroy.
     */
    private var shown: ActivityController<QnAActivity>? = null

    /** Opens the hub as another screen does (closing the one open before). */
    private fun open(extras: Intent.() -> Unit = {}): Pair<QnAActivity, NavController> {
        shown?.pause()?.stop()?.destroy()
        val intent = Intent(RuntimeEnvironment.getApplication(), QnAActivity::class.java).apply(extras)
        shown = Robolectric.buildActivity(QnAActivity::class.java, intent).setup()
        val activity = shown!!.get()
        idle()
        // The NavController is looked up from the fragmentContainer view after idle, once the nav
        // host has set its first destination.
        return activity to Navigation.findNavController(activity, R.id.fragmentContainer)
    }

    /**
     * The check runs while the destination is still showing, before back returns to the user
     * guide.
     */
    private fun QnAActivity.tapThenBack(view: Int, destination: Int, nav: NavController, check: () -> Unit = {}) {
        findViewById<View>(view).performClick()
        idle()
        assertEquals(destination, nav.currentDestination!!.id)
        check()
        onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.fragmentUserGuide, nav.currentDestination!!.id)
    }

    @Test
    fun routesAndDownloadLinks() {
        val (guide, nav) = open()
        assertEquals(R.id.fragmentUserGuide, nav.currentDestination!!.id)
        guide.tapThenBack(R.id.tvDownLoad, R.id.fragmentDownloadGuide, nav) {
            val pager = guide.findViewById<ViewPager2>(R.id.viewPager)
            // The download guide opens on its first page, index 0.
            assertEquals(0, pager.currentItem)
            // The Guide tab's "Start download" turns the hub to its Download tab.
            guide.findViewById<View>(R.id.btnStartDownload).performClick()
            idle()
            assertEquals(1, pager.currentItem)
        }
        guide.tapThenBack(R.id.tvSupport, R.id.fragmentFileSupport, nav) {
            val systems = guide.findViewById<TextView>(R.id.tvDescription).text.toString()
            // The description text is the failure message, and it must name both nds and 3ds in
            // lower case.
            assertTrue(systems, systems.contains("nds") && systems.contains("3ds"))
        }
        guide.tapThenBack(R.id.tvThemes, R.id.fragmentThemeCustom, nav)
        // IS_GUIDE 1 opens the hub straight on the theme guide instead of the user guide.
        assertEquals(R.id.fragmentThemeCustom, open { putExtra("IS_GUIDE", 1) }.second.currentDestination!!.id)

        // IS_GUIDE 0 together with IS_DOWNLOAD opens the download guide on its second page, index
        // 1.
        val (download, downloadNav) = open { putExtra("IS_GUIDE", 0); putExtra("IS_DOWNLOAD", true) }
        assertEquals(R.id.fragmentDownloadGuide, downloadNav.currentDestination!!.id)
        assertEquals(1, download.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val list = download.findViewById<RecyclerView>(R.id.rvLinkDownLoad)
        // Epoxy builds the rows on its own thread: give it time on a busy machine.
        repeat(20) { if (list.adapter!!.itemCount <= DownloadLinkType.values().size) idle() }
        list.laidOut()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
        // Only link types that have a listIcon must have a row; the others are not checked.
        DownloadLinkType.values().filter { it.listIcon != null }.forEach { assertTrue(it.text, it.text in rows) }
        rows.getValue(DownloadLinkType.GAMES_SITE.text).performClick()
        val chooser = shadowOf(download).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("http://" + DownloadLinkType.GAMES_SITE.text, view.dataString)
    }
}
