/*
 * Tracks whether any network with internet capability is present and reports changes to a
 * listener. Construction registers a callback for internet-capable networks. Each availability or
 * loss event recomputes connectivity across all networks, using the event's own state for the
 * network it names, and passes the result to the listener. isConnected instead polls current
 * capabilities on demand, and shutdown unregisters the callback.
 */
package app.net.cache

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkMonitor (
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkListener.Listener
) : NetworkListener {
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                notifyNetworkChange(network, true)
            }

            override fun onLost(network: Network) {
                notifyNetworkChange(network, false)
            }
        }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), networkCallback
        )
    }

    private fun notifyNetworkChange(network: Network, hasInternet: Boolean) {
        updateConnectivity(network, hasInternet)
    }

    override val isConnected: Boolean get() {
        return connectivityManager.allNetworks.any { network ->
            hasInternetCapability(network)
        }
    }

    private fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities, as returned for a network the system no longer knows, count as no
        // internet.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * The target's state comes from the event rather than from its capabilities, so a lost network
     * counts as down even while it is still listed. Example: losing Wi-Fi while cellular still has
     * internet reports true; losing the only network reports false.
     */
    fun updateConnectivity(target: Network, isConnected: Boolean) {
        val hasConnection = connectivityManager.allNetworks.any { network ->
            if (network == target) isConnected
            else hasInternetCapability(network)
        }

        listener.onConnectivityChange(hasConnection)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
