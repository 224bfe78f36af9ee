/*
 * Checks the remote config path into the force-update dialog without a server. setDefaultsAsync
 * supplies the value, reloadConfig copies it into TrackingParams.forceUpdate, and a newly started
 * MainActivity shows the dialog. The test first confirms that a normal launch shows no dialog, and
 * it restores the shared default in finally.
 */
package ai.metaverse.ds.emulator.ads

import ai.metaverse.ds.emulator.App
import ai.metaverse.ds.emulator.Launcher
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ads.LoadState
import ads.RemoteConfigManager
import ads.TrackingParams
import analytics.events.RemoteConfigDefaults
import android.content.Intent
import android.os.Looper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The app starts with the registered defaults (no update asked for); a force_update value served as
 * the remote config's defaults reaches the update check, which shows the required-update dialog.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @After fun release() = releaseApp()

    @Test
    fun forceUpdateConfigShowsItsDialog() {
        val main = Launcher.launch().get()
        // After a normal launch, the app's state must already be LOAD_SUCCESS.
        assertEquals(LoadState.LOAD_SUCCESS, App.instance().stateLiveData.value)
        // No dialog yet, since the registered defaults ask for no update.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        val update = """{"isShowPopup":true,"isForceUpdate":true,"isRequire":true,"type":"to","version":999999}"""
        // forceUpdate pairs the config key (first) with its current value (second).
        Firebase.remoteConfig.setDefaultsAsync(mapOf(TrackingParams.forceUpdate.first to update))
        RemoteConfigManager.reloadConfig(Firebase.remoteConfig, listOf(TrackingParams.forceUpdate), shouldRetry = true)
        // Lets the asynchronous defaults and the reload finish on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The served JSON reached the shared value unchanged.
        assertEquals(update, TrackingParams.forceUpdate.second)

        try {
            // A fresh MainActivity runs the update check against the new value.
            Launcher.start(Intent(main, MainActivity::class.java))
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            // A forced update's dialog cannot be dismissed.
            assertFalse(shadowOf(dialog).isCancelable)
        } finally {
            // TrackingParams is shared by the whole process; without this reset, later tests would
            // start with the forced update.
            TrackingParams.forceUpdate.second = RemoteConfigDefaults.defaultConfig
        }
    }
}
