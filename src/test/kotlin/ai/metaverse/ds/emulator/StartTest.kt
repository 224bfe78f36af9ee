package ai.metaverse.ds.emulator

import ai.metaverse.ds.emulator.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app, started from its launcher, reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun release() = releaseApp()

    @Test
    fun launcherReachesMainActivity() {
        assertEquals(MainActivity::class.java, Launcher.launch().get().javaClass)
    }
}
