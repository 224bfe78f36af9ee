package events

/**
 * Posted on the Rx bus when the network is back; NoNetworkActivity closes on it.
 */
class NetworkAvailableEvent
