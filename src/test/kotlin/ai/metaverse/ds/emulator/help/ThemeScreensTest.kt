package ai.metaverse.ds.emulator.help

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.theme.ThemeActivity
import ai.metaverse.ds.emulator.ui.theme.preview.PreviewThemeActivity
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.constants.DownloadSource
import app.theme.AppTheme
import cc.GamePadView
import dispatchers.AppDispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The theme list opens with every theme, an unlocked theme's preview draws its pads and applies
 * it (stored, and shown as the current one when the list opens again), and a locked theme stays
 * locked for a user without a purchase.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeScreensTest {
    /** App starts its Koin graph for each test's application; the next one needs it stopped. */
    @After
    fun stopGraph() = releaseApp()

    private val store: AppDispatchers get() = get(AppDispatchers::class.java)

    private fun openList(): Pair<ThemeActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvTheme)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return activity to list
    }

    private fun icon(list: RecyclerView, theme: AppTheme): Int {
        val row = list.findViewHolderForAdapterPosition(theme.ordinal + 1)!!.itemView
        return shadowOf(row.findViewById<ImageView>(R.id.tbTheme).drawable).createdFromResId
    }

    @Test
    fun unlockedThemePreviewAppliesAndIsStored() {
        val (activity, list) = openList()
        // A header, one row per theme, a footer.
        assertEquals(AppTheme.values().size + 2, list.adapter!!.itemCount)
        assertEquals(R.drawable.ic_radio_checked, icon(list, AppTheme.DEFAULT))

        list.findViewHolderForAdapterPosition(AppTheme.RETRO.ordinal + 1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewThemeActivity::class.java.name, started.component!!.className)
        assertEquals(AppTheme.RETRO.name, started.getStringExtra("PREVIEW_THEME"))

        val preview = Robolectric.buildActivity(PreviewThemeActivity::class.java, started).setup().get()
        idle()
        assertTrue(preview.findViewById<android.view.ViewGroup>(R.id.leftgamepad).getChildAt(0) is GamePadView)
        assertTrue(preview.findViewById<android.view.ViewGroup>(R.id.rightgamepad).getChildAt(0) is GamePadView)
        preview.findViewById<android.view.View>(R.id.btnApply).performClick()
        idle()
        assertTrue(preview.isFinishing)
        assertEquals(AppTheme.RETRO.name, store.getString("PREF_CURRENT_THEME", ""))

        val (_, reopened) = openList()
        assertEquals(R.drawable.ic_radio_checked, icon(reopened, AppTheme.RETRO))
        assertEquals(R.drawable.ic_radio_uncheck, icon(reopened, AppTheme.DEFAULT))
    }

    @Test
    fun lockedThemeStaysLockedWithoutPurchase() {
        val (activity, list) = openList()
        assertEquals(R.drawable.ic_lock_theme, icon(list, AppTheme.NEON))

        list.findViewHolderForAdapterPosition(AppTheme.NEON.ordinal + 1)!!.itemView.performClick()
        idle()
        val started: Intent? = shadowOf(activity).nextStartedActivity
        assertNotEquals(PreviewThemeActivity::class.java.name, started?.component?.className)
        assertEquals(AppTheme.DEFAULT.name, store.getString("PREF_CURRENT_THEME", AppTheme.DEFAULT.name))
        assertEquals(R.drawable.ic_lock_theme, icon(list, AppTheme.NEON))
        // The locked theme goes to the premium screen instead, opened for the theme pick.
        assertEquals(DownloadSource.SELECT_THEME.name, started!!.getStringExtra("KEY_DS_CONDITION"))
    }
}
