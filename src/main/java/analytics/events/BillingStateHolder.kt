/*
 * Tracks one LoadState per billing step, each starting at START, plus a running flag that can be
 * flipped atomically across threads.
 */
package analytics.events

import java.util.concurrent.atomic.AtomicBoolean

class BillingStateHolder{
    var setupState: LoadState = LoadState.START
    var purchaseState: LoadState = LoadState.START
    var verifyState: LoadState = LoadState.START
    var consumeState: LoadState = LoadState.START
    var acknowledgeState: LoadState = LoadState.START
    var restoreState: LoadState = LoadState.START
    val running = AtomicBoolean(false)
}
