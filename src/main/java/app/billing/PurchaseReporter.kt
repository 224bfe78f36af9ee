package app.billing

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Ties the customer to the device's advertising id in analytics (remote config is_tracking_adv_id).
 */
object PurchaseReporter {
    fun reportPurchase(customerId: String?, advId: String, context: Context) {
        val analytics = FirebaseAnalytics.getInstance(context)
        customerId?.let { analytics.setUserId(it) }
        analytics.setUserProperty("adv_id", advId)
    }
}
