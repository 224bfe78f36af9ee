/*
 * Billing flow event with a type and an error message cut to its first 100 characters.
 */
package analytics.events

import ads.TrackingEvent

class BillingFlowEvent(type: String, error:String) :
    TrackingEvent(
        eventName,
        mapOf("type" to type , "error" to if(error.length > 100) error.substring(0, 100) else error)
    ){
    companion object{
        const val eventName = "billing_flow"
    }
}
