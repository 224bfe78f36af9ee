package ai.metaverse.ds.emulator.ads

import ai.metaverse.ds.emulator.Launcher
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.shared.InterAdsActivity
import ai.metaverse.ds.emulator.ui.main.MainActivity
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * No ad network answers here: the app reaches its main screen with no ad shown over it, and an
 * interstitial asked for by the game menu's save goes on to its callback.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @After fun release() = releaseApp()

    @Test
    fun noAdFillsAndTheInterstitialCallerGoesOn() {
        val main = Launcher.launch().get()
        assertEquals(MainActivity::class.java, main.javaClass)

        // InterAdsActivity shows the interstitial for a save; none filled, so its callback finishes it.
        val save = Launcher.start(Intent(main, InterAdsActivity::class.java).putExtra("RESULT_MENU_SAVE_LOAD", 1))
        assertTrue(save.get().isFinishing)
    }
}
