/*
 * Top-level entry points that fan each call out to the analytics and Adjust singletons, skipping
 * any tracker that has not been set up.
 */
package ads

import analytics.events.AdType
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

fun logEvent(event: TrackingEvent) {
    AnalyticsTracker.getInstance()?.trackAppEvent(event)
    AdjustTracker.getInstance()?.logEvent(event)
}

/** Sends this event to both trackers, as logEvent(event) does. */
@JvmName("logThisEvent")
fun TrackingEvent.logEvent() = logEvent(this)

fun logPaymentEvent(event: TrackingEvent, isLifetime: Boolean) {
    AnalyticsTracker.getInstance()?.trackAppEvent(event)
    AdjustTracker.getInstance()?.logPaymentEvent(event, isLifetime)
}

/**
 * Both value and ad go to every tracker. On the Adjust side each method sends only when its own
 * argument is non-null, so a call normally carries one of the two. adType's name reaches only the
 * analytics tracker.
 */
fun trackAdRevenue(
    value: AdValue? = null,
    ad: MaxAd? = null,
    adType: AdType,
) {
    AnalyticsTracker.getInstance()?.also {
        it.trackAppsFlyerAdRevenue(value, adType.name)
        it.trackFirebaseAdRevenue(ad, adType.name)
    }
    AdjustTracker.getInstance()?.also {
        it.trackMaxAdRevenue(ad)
        it.trackAdRevenue(value)
    }
}

fun setAppVersion(version: String) {
    AnalyticsTracker.getInstance()?.setAppVersion(version)
}

fun setUserSegmentName(userSegmentName: String) {
    AnalyticsTracker.getInstance()?.setUserSegmentName(userSegmentName)
}
