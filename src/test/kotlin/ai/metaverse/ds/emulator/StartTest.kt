package ai.metaverse.ds.emulator

import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.onboarding.OnBoardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app, started from its launcher, reaches the main screen, which on a first run opens the onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun release() = releaseApp()

    @Test
    fun launcherReachesMainActivity() {
        assertEquals(OnBoardActivity::class.java, Launcher.launch().get().javaClass)
        assertTrue(Launcher.shown.any { it is MainActivity })
    }
}
