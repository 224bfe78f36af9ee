/*
 * Configures collection and identity on the Firebase handle, then builds the tracker, whose
 * constructor registers it for getInstance.
 */
package ads

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Starts the Firebase side of the analytics: collection on or off, the user id when one is known,
 * and the AnalyticsTracker that the ads.logEvent helpers send to.
 */
object FirebaseSetup {
    fun setup(app: Application, firebaseAnalytics: FirebaseAnalytics, userId: String?, enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        // A null user id leaves any earlier id in place.
        userId?.let { firebaseAnalytics.setUserId(it) }
        AnalyticsTracker(app, firebaseAnalytics)
    }
}
