/*
 * Native impression event: pageName goes under page_name, and extraInfo entries override it on a
 * clashing key.
 */
package analytics.events

import ads.TrackingEvent

data class AdNativeImpression(val pageName: String, val extraInfo: Map<String, String>) :
    TrackingEvent(eventName, mapOf("page_name" to pageName) + extraInfo) {
    companion object{
        const val eventName = "ad_native_impr"
    }
}
