/*
 * App events, user properties and MAX ad revenue go to Firebase, while AdMob paid values go to
 * AppsFlyer as ad views. The constructor stores itself in a volatile static field, so getInstance
 * returns null until a tracker is built.
 */
package ads

import android.app.Application
import androidx.core.os.bundleOf
import com.applovin.mediation.MaxAd
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends app events and ad revenue to Firebase Analytics (and AdMob revenue to AppsFlyer). The last
 * instance built is the one the ads.logEvent helpers reach through getInstance().
 */
class AnalyticsTracker(
    private val application: Application,
    private val firebaseAnalytics: FirebaseAnalytics,
) {
    init {
        instance = this
    }

    /** Firebase takes event names and keys of up to 40 characters and values of up to 100. */
    fun trackAppEvent(event: TrackingEvent) {
        // Truncation can make two long keys equal; bundleOf then keeps the later pair.
        val params = event.eventParam.entries.map { (key, value) -> key.take(40) to value.take(100) }
        firebaseAnalytics.logEvent(event.eventType.take(40), bundleOf(*params.toTypedArray()))
    }

    /** AdMob paid events: the value is in micros of its currency. */
    fun trackAppsFlyerAdRevenue(value: AdValue?, adType: String) {
        // A null paid value logs nothing.
        value ?: return
        // Micros are divided into currency units: 1,500,000 micros are logged as 1.5.
        AppsFlyerLib.getInstance().logEvent(
            application,
            AFInAppEventType.AD_VIEW,
            mapOf(
                AFInAppEventParameterName.REVENUE to value.valueMicros / 1e6,
                AFInAppEventParameterName.CURRENCY to value.currencyCode,
                AFInAppEventParameterName.AD_REVENUE_AD_TYPE to adType,
            ),
        )
    }

    /** AppLovin MAX revenue is reported in USD. */
    fun trackFirebaseAdRevenue(ad: MaxAd?, adType: String) {
        // A null ad is dropped without logging.
        ad ?: return
        // The network name and unit id come from the ad; the platform and currency are fixed.
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.AD_IMPRESSION,
            bundleOf(
                FirebaseAnalytics.Param.AD_PLATFORM to "appLovin",
                FirebaseAnalytics.Param.AD_SOURCE to ad.networkName,
                FirebaseAnalytics.Param.AD_FORMAT to adType,
                FirebaseAnalytics.Param.AD_UNIT_NAME to ad.adUnitId,
                FirebaseAnalytics.Param.VALUE to ad.revenue,
                FirebaseAnalytics.Param.CURRENCY to "USD",
            ),
        )
    }

    fun setAppVersion(version: String) {
        // Stored as a user property, so it is attached to later events.
        firebaseAnalytics.setUserProperty("app_version", version)
    }

    fun setUserSegmentName(userSegmentName: String) {
        firebaseAnalytics.setUserProperty("user_segment_name", userSegmentName)
    }

    companion object {
        /**
         * Volatile, so a tracker built on one thread is seen by getInstance on another.
         */
        @Volatile
        private var instance: AnalyticsTracker? = null

        fun getInstance(): AnalyticsTracker? = instance
    }
}
