/*
 * Robolectric tests of the start chain and of how screens share events. One checks the launcher
 * path through MainActivity to OnBoardActivity. The other checks that a ThemeActivity resumed
 * several times reacts to one posted event once, and that a permission request reaches only the
 * showing screen.
 */
package ai.metaverse.ds.emulator

import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.onboarding.OnBoardActivity
import ai.metaverse.ds.emulator.ui.theme.ThemeActivity
import analytics.Analytics
import android.Manifest
import android.os.Looper
import app.base.BaseApplication
import app.download.DownloadEventType
import app.download.DownloadItemModel
import co.solvaza.library.managers.PermissionRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app, started from its launcher, reaches the main screen, which on a first run opens the onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun release() = releaseApp()

    @Test
    fun launcherReachesMainActivity() {
        // The chain ends on the onboarding, so the main screen is looked for among the activities
        // passed on the way.
        assertEquals(OnBoardActivity::class.java, Launcher.launch().get().javaClass)
        assertTrue(Launcher.shown.any { it is MainActivity })
    }

    /** A screen the user left and came back to twice shows a posted event once; a permission request goes to the showing screen only. */
    @Test
    fun eventsAndPermissionRequestsAreHandledOnce() {
        val screen = Robolectric.buildActivity(ThemeActivity::class.java).setup()
        // Two leave-and-return cycles, so an observer added again on each resume would show up as
        // extra dialogs.
        repeat(2) { screen.pause().stop().restart().start().resume() }
        // Counts the dialogs already shown before the event, as a baseline.
        val dialogs = ShadowDialog.getShownDialogs().size
        BaseApplication.instance.eventLiveData.value = DownloadItemModel(DownloadEventType.CHECK_EVENT_POPUP)
        // Exactly one more dialog means the event was handled once.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size)

        screen.pause().stop()
        // A second ThemeActivity becomes the showing screen while the first stays stopped.
        Robolectric.buildActivity(ThemeActivity::class.java).setup()
        // Screens of earlier tests in this process stay on the process-wide bus.
        Analytics.disposableMap.filterKeys { it < screen.get().listenerId }.values.forEach { it.clear() }
        // Granted up front, so the request is answered without a system prompt and its callback
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        var answers = 0
        Analytics.post(PermissionRequest(listOf(Manifest.permission.POST_NOTIFICATIONS)) { answers++ })
        // Runs the posted request on the main looper before counting.
        shadowOf(Looper.getMainLooper()).idle()
        // One answer means only the showing screen handled the request.
        assertEquals(1, answers)
    }
}
