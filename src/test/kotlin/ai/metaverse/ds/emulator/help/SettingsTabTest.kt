/*
 * Opens MainActivity, moves its nav host to the settings destination, and works on the
 * SettingsFragment found there as the primary navigation fragment. pref looks a preference up by
 * the string resource holding its key. The test checks which preferences are visible and what they
 * show, that three of them start their screens, and that reset clears a stored value only after
 * the dialog's positive button.
 */
package ai.metaverse.ds.emulator.help

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.settings.SettingsFragment
import ai.metaverse.ds.emulator.ui.theme.ThemeActivity
import ai.metaverse.ds.emulator.ui.problem_report.ProblemReportActivity
import ai.metaverse.ds.emulator.ui.qna.QnAActivity
import android.content.DialogInterface
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import app.theme.AppTheme
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import ai.metaverse.ds.emulator.releaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Settings tab lists its preferences and opens the theme list, the help hub and the problem
 * report; a reset asks first and then clears the emulator settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    @After fun release() = releaseApp()

    private fun openSettings(): SettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        shadowOf(activity).clearNextStartedActivities() // the onboarding a first run opens over it
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.navigation_settings)
        idle()
        // The cast fails the test if the settings destination is not a SettingsFragment.
        return navHost.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    /**
     * Returns null when no preference has that key, and the callers' `!!` turn that into a
     * failure.
     */
    private fun SettingsFragment.pref(key: Int): Preference? = findPreference(getString(key))

    @Test
    fun tabShowsItsPreferencesAndResetAsksFirst() {
        val fragment = openSettings()
        listOf(
            R.string.key_theme_pad, R.string.key_store, R.string.key_qna, R.string.key_problems_report,
            R.string.key_email_us, R.string.key_review_app, R.string.key_manage_subscription,
            R.string.key_privacy_policy, R.string.key_term_conditions, R.string.key_version_app,
            R.string.key_image_store,
        ).forEach { key -> assertTrue(fragment.getString(key), fragment.pref(key)!!.isVisible) }
        assertEquals("Version 2.7", fragment.pref(R.string.key_version_app)!!.title)
        assertEquals(AppTheme.DEFAULT.displayName, fragment.pref(R.string.key_theme_pad)!!.summary)
        // The reset preference exists but is hidden. It is invoked below through the fragment's
        // onPreferenceTreeClick instead of a click on a row.
        assertFalse(fragment.pref(R.string.pref_key_reset_settings)!!.isVisible)
        // The first list row is an ImageView whose drawable has been set.
        assertNotNull((fragment.listView.findViewHolderForAdapterPosition(0)!!.itemView as ImageView).drawable)

        mapOf(
            R.string.key_theme_pad to ThemeActivity::class.java, R.string.key_qna to QnAActivity::class.java,
            R.string.key_problems_report to ProblemReportActivity::class.java,
        ).forEach { (key, screen) ->
            fragment.pref(key)!!.performClick()
            // One started activity is taken for each click, so every preference is matched to its
            // own screen.
            assertEquals(screen.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
        }

        val settings = SharedPreferencesHelper.getSharedPreferences(fragment.requireContext())
        // commit writes synchronously, so the value is stored before the reset begins.
        settings.edit().putString("core_option", "changed").commit()
        fragment.onPreferenceTreeClick(fragment.pref(R.string.pref_key_reset_settings)!!)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The value is still there while the dialog shows, so opening the dialog alone changes
        // nothing.
        assertTrue(settings.contains("core_option"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Only the positive button removes the stored value.
        assertFalse(settings.contains("core_option"))
    }
}
