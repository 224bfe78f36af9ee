/*
 * Revenue event in a given currency; revenue is sent as its Float string, so 1.5f becomes "1.5".
 */
package analytics.events

import ads.TrackingEvent

class AdRevenueOtherCurrencyEvent(currencyCode:String, revenue:Float) : TrackingEvent(eventName, mapOf("currencyCode" to currencyCode, "revenue" to revenue.toString()))  {
    companion object{
        const val eventName = "ad_revenue_other_currency_code"
    }
}
