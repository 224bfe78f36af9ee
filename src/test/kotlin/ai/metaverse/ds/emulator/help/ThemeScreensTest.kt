/*
 * Builds ThemeActivity, lays its theme list out on a tall frame, and reads each row's radio or
 * lock icon through the resource id Robolectric records for its drawable. Rows are found at
 * adapter position theme.ordinal + 1, because a header comes first. The first test follows a
 * locked pick to the premium screen, and an unlocked pick through PreviewThemeActivity to the
 * stored PREF_CURRENT_THEME and back into a reopened list. The second submits a shorter list and
 * checks that the row names follow it.
 */
package ai.metaverse.ds.emulator.help

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.theme.ThemeActivity
import ai.metaverse.ds.emulator.ui.theme.preview.PreviewThemeActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.DownloadSource
import app.theme.AppTheme
import cc.GamePadView
import app.preferences.AppPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import ai.metaverse.ds.emulator.releaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.themes.ThemeAdapter

/**
 * The theme list opens with every theme, an unlocked theme's preview draws its pads and applies
 * it (stored, and shown as the current one when the list opens again), and a locked theme stays
 * locked for a user without a purchase.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeScreensTest {
    @After fun release() = releaseApp()

    /**
     * Fetched from Koin on every read instead of being kept.
     */
    private val store: AppPreferenceStore get() = get(AppPreferenceStore::class.java)

    private fun openList(): Pair<ThemeActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        idle()
        return activity to activity.findViewById<RecyclerView>(R.id.rvTheme).laidOut()
    }

    /**
     * RETRO's row, for example, sits at its ordinal plus one. The `!!` fails the test if that row
     * was not laid out.
     */
    private fun RecyclerView.row(theme: AppTheme) = findViewHolderForAdapterPosition(theme.ordinal + 1)!!.itemView

    private fun RecyclerView.icon(theme: AppTheme): Int =
        shadowOf(row(theme).findViewById<ImageView>(R.id.tbTheme).drawable).createdFromResId

    @Test
    fun unlockedThemeAppliesAndLockedStaysLocked() {
        val (activity, list) = openList()
        // A header, one row per theme, a footer.
        assertEquals(AppTheme.values().size + 2, list.adapter!!.itemCount)
        assertEquals(R.drawable.ic_radio_checked, list.icon(AppTheme.DEFAULT))
        assertEquals(R.drawable.ic_lock_theme, list.icon(AppTheme.NEON))

        // Without a purchase, the locked theme goes to the premium screen opened for the theme pick.
        list.row(AppTheme.NEON).performClick()
        idle()
        val premium = shadowOf(activity).nextStartedActivity
        // A locked pick must not open the preview, and the premium intent carries SELECT_THEME
        // under KEY_DS_CONDITION.
        assertNotEquals(PreviewThemeActivity::class.java.name, premium.component?.className)
        assertEquals(DownloadSource.SELECT_THEME.name, premium.getStringExtra("KEY_DS_CONDITION"))
        // Without a purchase the row still shows the lock after the premium screen opens.
        assertEquals(R.drawable.ic_lock_theme, list.icon(AppTheme.NEON))

        list.row(AppTheme.RETRO).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewThemeActivity::class.java.name, started.component!!.className)
        assertEquals(AppTheme.RETRO.name, started.getStringExtra("PREVIEW_THEME"))
        val preview = Robolectric.buildActivity(PreviewThemeActivity::class.java, started).setup().get()
        idle()
        assertTrue(preview.findViewById<ViewGroup>(R.id.leftgamepad).getChildAt(0) is GamePadView)
        assertTrue(preview.findViewById<ViewGroup>(R.id.rightgamepad).getChildAt(0) is GamePadView)
        preview.findViewById<View>(R.id.btnApply).performClick()
        idle()
        assertTrue(preview.isFinishing)
        // The empty default makes the assertion fail if nothing was stored.
        assertEquals(AppTheme.RETRO.name, store.getString("PREF_CURRENT_THEME", ""))

        val (_, reopened) = openList()
        // The reopened list marks RETRO as checked and DEFAULT as unchecked, so only one theme is
        // marked as current.
        assertEquals(R.drawable.ic_radio_checked, reopened.icon(AppTheme.RETRO))
        assertEquals(R.drawable.ic_radio_uncheck, reopened.icon(AppTheme.DEFAULT))
    }

    @Test
    fun aThemeTakenOutOfTheListTakesItsRowAlong() {
        val list = openList().second
        // Removes the theme at index 2, so every row after it moves up one position.
        val themes = AppTheme.values().toList() - AppTheme.values()[2]
        (list.adapter as ThemeAdapter).submitList(themes)
        idle()
        list.laidOut()
        // Reads rows at it + 1 to skip the header, after the new list has been laid out again.
        val names = themes.indices.map { list.findViewHolderForAdapterPosition(it + 1)!!.itemView.findViewById<TextView>(R.id.tvName).text }
        assertEquals(themes.map { it.name }, names.map { it.toString() })
    }
}
