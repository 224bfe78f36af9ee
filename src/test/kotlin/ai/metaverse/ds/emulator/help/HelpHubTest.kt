package ai.metaverse.ds.emulator.help

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.qna.QnAActivity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The help hub (QnAActivity): the user guide and its routes, and the two guides other screens open
 * straight away through IS_GUIDE.
 */
@RunWith(RobolectricTestRunner::class)
class HelpHubTest {
    /** App starts its Koin graph for each test's application; the next one needs it stopped. */
    @After
    fun stopGraph() = releaseApp()

    private fun open(extras: Intent.() -> Unit = {}): Pair<QnAActivity, NavController> {
        val intent = Intent(RuntimeEnvironment.getApplication(), QnAActivity::class.java).apply(extras)
        val activity = Robolectric.buildActivity(QnAActivity::class.java, intent).setup().get()
        idle()
        return activity to Navigation.findNavController(activity, R.id.fragmentContainer)
    }

    @Test
    fun userGuideRoutes() {
        val (activity, nav) = open()
        assertEquals(R.id.fragmentUserGuide, nav.currentDestination!!.id)

        activity.findViewById<View>(R.id.tvDownLoad).performClick()
        idle()
        assertEquals(R.id.fragmentDownloadGuide, nav.currentDestination!!.id)
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.fragmentUserGuide, nav.currentDestination!!.id)

        activity.findViewById<View>(R.id.tvSupport).performClick()
        idle()
        assertEquals(R.id.fragmentFileSupport, nav.currentDestination!!.id)
        val systems = activity.findViewById<TextView>(R.id.tvDescription).text.toString()
        assertTrue(systems, systems.contains("nds") && systems.contains("3ds"))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        activity.findViewById<View>(R.id.tvThemes).performClick()
        idle()
        assertEquals(R.id.fragmentThemeCustom, nav.currentDestination!!.id)
    }

    @Test
    fun downloadGuideOpensOnItsDownloadTab() {
        val (activity, nav) = open {
            putExtra("IS_GUIDE", 0)
            putExtra("IS_DOWNLOAD", true)
        }
        assertEquals(R.id.fragmentDownloadGuide, nav.currentDestination!!.id)
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun themeHelpOpensFromTheThemeScreen() {
        val (_, nav) = open { putExtra("IS_GUIDE", 1) }
        assertEquals(R.id.fragmentThemeCustom, nav.currentDestination!!.id)
    }
}
