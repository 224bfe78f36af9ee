/*
 * Splits polling connectivity through isConnected from being told of changes through a Listener.
 */
package app.net.cache

/**
 * Tells whether any network has internet, and reports changes to its Listener until shutdown.
 */
internal interface NetworkListener {
    val isConnected: Boolean

    fun shutdown()

    interface Listener {
        fun onConnectivityChange(isConnected: Boolean)
    }
}
