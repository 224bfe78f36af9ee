/*
 * Reports app events, purchases and ad revenue to the Adjust SDK through one shared instance.
 * setup builds the instance, stores it in the companion and starts Adjust from it, and the
 * top-level functions in EventTracking reach it through getInstance. Each public tracking method
 * launches a coroutine on Dispatchers.Default and looks up the Adjust event token for the event
 * type in callbackParams. It sends only when the tracker is enabled and has an app token.
 * applyConfig and addCallbackParams can add or overwrite tokens after setup.
 */
package ads

import analytics.AdjustAppSecret
import android.app.Application
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.adjust.sdk.LogLevel
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdjustTracker(
    private val application: Application,
    private val appToken: String?,
    private val enabled: Boolean,
    private val callbackParams: HashMap<String, String>?,
    private val environment: String,
    private val appSecret: AdjustAppSecret?,
) {
    private val helper = lazy {
        BasePreferenceStore(application)
    }

    /**
     * True only when enabled is set and appToken is neither null nor empty; the SDK start and
     * every send are gated on this check.
     */
    private fun hasValidConfig(): Boolean {
        return !appToken.isNullOrEmpty() && enabled
    }

    /**
     * callbackParams maps an event type to its Adjust event token, so a type missing from the map
     * yields null and that event is not sent.
     */
    private fun getParam(key: String): String? {
        return callbackParams?.get(key)
    }

    /**
     * Runs once per setup call; with an invalid config Adjust.onCreate is never reached, and the
     * later track calls are skipped by the same check.
     */
    private fun initAdjust() {
        if (!hasValidConfig()) return
        val config = AdjustConfig(application, appToken, environment)
        config.setPreinstallTrackingEnabled(true)
        config.setLogLevel(LogLevel.VERBOSE)
        if (appSecret != null) {
            config.setAppSecret(
                appSecret.secretId, appSecret.info1, appSecret.info2, appSecret.info3, appSecret.info4
            )
        }
        Adjust.onCreate(config)
    }

    /**
     * The event's parameters go out as partner parameters. If eventType has no token, for example
     * because no entry for it was ever merged in, the AdjustEvent is built but never tracked.
     */
    fun logEvent(event: TrackingEvent) {
        CoroutineScope(Dispatchers.Default).launch {
            val eventToken = getParam(event.eventType)
            val adjustEvent = AdjustEvent(eventToken)
            adjustEvent.partnerParameters = event.eventParam
            if (hasValidConfig() && !eventToken.isNullOrEmpty()) {
                Adjust.trackEvent(adjustEvent)
                Log.d("Adjust", "${event.eventType} | ${adjustEvent.eventToken}")
            }
        }
    }

    fun logPaymentEvent(event: TrackingEvent, isLifetime: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            val eventToken = getParam(event.eventType)
            val adjustEvent = AdjustEvent(eventToken)
            adjustEvent.callbackParameters = event.eventParam
            // Order data is attached when there is an order id or a price, and a missing price
            // counts as 0.0. Lifetime purchases carry revenue and currency on the event itself,
            // while subscriptions are reported separately through the Play Store subscription
            // call.
            if (!event.orderId.isNullOrEmpty() || event.price != null) {
                val price = event.price ?: 0.0
                adjustEvent.orderId = event.orderId
                if (isLifetime) {
                    adjustEvent.currency = event.currency
                    adjustEvent.revenue = price
                    Log.i(
                        "adjust-event",
                        "lifetime: sku = ${event.sku} | price = ${event.price} | orderId = ${event.orderId}"
                    )
                } else {
                    // Adjust takes the price in micros, as Play reports it: 4.99 is 4990000.
                    val subscription = AdjustPlayStoreSubscription(
                        (price * 1_000_000).toLong(), event.currency, event.sku,
                        event.orderId, event.signature, event.purchaseToken
                    )
                    // A missing purchase time is sent as 0.
                    subscription.setPurchaseTime(event.purchaseTime ?: 0)
                    if (hasValidConfig()) Adjust.trackPlayStoreSubscription(subscription)
                    Log.i(
                        "adjust-event",
                        "purchase: sku = ${event.sku} | price = ${event.price} | orderId = ${event.orderId}"
                    )
                }
            }
            // The event itself is still tracked after a subscription report, here with the
            // parameters as callback parameters, unlike the partner parameters used in logEvent.
            if (hasValidConfig() && !eventToken.isNullOrEmpty()) {
                Adjust.trackEvent(adjustEvent)
                Log.d("Adjust", "${event.eventType} | ${adjustEvent.eventToken}")
            }
        }
    }

    fun trackAdRevenue(value: AdValue?) {
        CoroutineScope(Dispatchers.Default).launch {
            if (hasValidConfig() && value != null) {
                val adRevenue = AdjustAdRevenue(AD_SDK_NAME)
                // AdValue reports micros, so 1_500_000 micros becomes 1.5 in the ad's currency.
                adRevenue.setRevenue(value.valueMicros / 1e6, value.currencyCode)
                Adjust.trackAdRevenue(adRevenue)
            }
        }
    }

    /**
     * The MaxAd revenue is passed as is and tagged USD, with network, ad unit and placement
     * attached. A null ad or an invalid config sends nothing.
     */
    fun trackMaxAdRevenue(ad: MaxAd?) {
        CoroutineScope(Dispatchers.Default).launch {
            if (hasValidConfig() && ad != null) {
                val adRevenue = AdjustAdRevenue(MAX_SDK_NAME)
                adRevenue.setRevenue(ad.revenue, "USD")
                adRevenue.setAdRevenueNetwork(ad.networkName);
                adRevenue.setAdRevenueUnit(ad.adUnitId);
                adRevenue.setAdRevenuePlacement(ad.placement);
                Adjust.trackAdRevenue(adRevenue);
            }
        }
    }

    companion object {
        const val AD_SDK_NAME = "admob_sdk"
        const val MAX_SDK_NAME = "applovin_max_sdk"

        /**
         * While this is null, every tracking path that goes through getInstance does nothing.
         */
        private var instance: AdjustTracker? = null

        fun setInstance(instance: AdjustTracker?) {
            Companion.instance = instance
        }

        /**
         * Replaces any earlier instance and then starts the SDK with the new instance's settings.
         */
        fun setup(
            app: Application,
            appToken: String?,
            enabled: Boolean,
            callbackParams: HashMap<String, String>?,
            environment: String,
            appSecret: AdjustAppSecret?
        ) {
            setInstance(
                AdjustTracker(
                    app, appToken, enabled, callbackParams, environment, appSecret
                )
            )
            getInstance()?.initAdjust()
        }

        /**
         * Each entry is put into the same map object that was given to setup, so an event type
         * already present gets its token overwritten. Nothing happens without an instance or when
         * setup was given a null map.
         */
        fun addCallbackParams(event: HashMap<String, String>) {
            event.entries.forEach {
                getInstance()?.callbackParams?.put(it.key, it.value)
            }
        }

        /**
         * Merges the remote config's event-token map (adjust_json) into the current instance's map.
         */
        fun applyConfig(config: HashMap<String, String>) = addCallbackParams(config)

        fun getInstance(): AdjustTracker? {
            return instance
        }
    }
}
