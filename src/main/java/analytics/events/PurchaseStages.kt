/*
 * Tracks the connect, product and purchase stage states of one purchase attempt, each starting at
 * START.
 */
package analytics.events

import java.util.concurrent.atomic.AtomicInteger

class PurchaseStages(
    var connect: ConnectionState = ConnectionState.START,
    var product: ConnectionState = ConnectionState.START,
    var purchase: ConnectionState = ConnectionState.START
) {
    /**
     * Thread-safe counter that starts at zero.
     */
    val counter: AtomicInteger = AtomicInteger(0)
}
