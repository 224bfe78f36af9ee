/*
 * Tracking event named ad_revenue, sent with no parameters at all.
 */
package analytics.events

import ads.TrackingEvent

class AdRevenueEvent : TrackingEvent(eventName, emptyMap())  {
    companion object{
        const val eventName = "ad_revenue"
    }
}
