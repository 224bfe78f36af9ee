package analytics.events

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Load state of each ad slot, all starting at START; initialized tells whether the ads SDK is set up.
 */
class AdState {
    val initialized = AtomicBoolean(false)
    var rewardState: LoadState = LoadState.START
    var bannerState: LoadState = LoadState.START
    var interstitialState: LoadState = LoadState.START
    var openAppState: LoadState = LoadState.START
    var nativeState: LoadState = LoadState.START
}
