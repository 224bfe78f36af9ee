/*
 * Reacts to each connectivity report from the monitor it creates with itself as the listener.
 */
package app.net.cache

import ai.metaverse.ds.base_lib.network.NoNetworkActivity
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import events.NetworkAvailableEvent

/**
 * Follows the device's networks through NetworkMonitor for the app's lifetime: when no network has
 * internet any more it opens NoNetworkActivity (once, through its isActive flag); when one has
 * internet again it posts NetworkAvailableEvent on the Analytics bus, which closes that screen.
 */
internal class NoNetworkWatcher(private val context: Context) : NetworkListener.Listener {
    val monitor = NetworkMonitor(context.getSystemService(ConnectivityManager::class.java), this)

    override fun onConnectivityChange(isConnected: Boolean) {
        if (isConnected) {
            Analytics.post(NetworkAvailableEvent())
        } else if (!NoNetworkActivity.isActive) {
            // Set before startActivity so that another loss report before the screen starts does
            // not open a second one; nothing here clears it.
            NoNetworkActivity.isActive = true
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an activity, such as the
            // application.
            context.startActivity(
                Intent(context, NoNetworkActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
