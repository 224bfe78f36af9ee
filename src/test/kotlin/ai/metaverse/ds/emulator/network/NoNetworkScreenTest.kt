/*
 * Simulates losing the network and getting it back by calling every callback registered with
 * ConnectivityManager by hand. It then checks that NoNetworkActivity is started and marked active,
 * and that it finishes once the network is available again.
 */
package ai.metaverse.ds.emulator.network

import ai.metaverse.ds.base_lib.network.NoNetworkActivity
import ai.metaverse.ds.emulator.releaseApp
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app opens the no-network screen when its network goes, and the screen closes when it comes back. */
@RunWith(RobolectricTestRunner::class)
class NoNetworkScreenTest {
    @After fun release() = releaseApp()

    @Test
    fun opensWithoutConnectionAndClosesWithOne() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        // toList copies the callbacks, so a callback that unregisters while it is being called
        // does not disturb the loop.
        shadowOf(manager).networkCallbacks.toList().forEach { it.onLost(network) }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NoNetworkActivity::class.java.name, started.component!!.className)
        // isActive is set before the screen is built, as soon as the lost-network callback has
        // run.
        assertTrue(NoNetworkActivity.isActive)

        val screen = Robolectric.buildActivity(NoNetworkActivity::class.java, started).setup()
        shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
        // Takes the screen through its remaining lifecycle.
        screen.pause().stop().destroy()
    }
}
