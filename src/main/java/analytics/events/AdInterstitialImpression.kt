/*
 * Interstitial impression event: ads_condition comes first, and an extraInfo entry with the same
 * key replaces it.
 */
package analytics.events

import ads.TrackingEvent

data class AdInterstitialImpression(val adsCondition: String, val extraInfo: Map<String, String>) :
    TrackingEvent(eventName, mapOf("ads_condition" to adsCondition) + extraInfo) {
    companion object{
        const val eventName = "ad_inter_impr"
    }
}
