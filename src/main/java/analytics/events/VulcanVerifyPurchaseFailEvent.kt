/*
 * Reports a failed purchase verification by method name, with an error flag that defaults to
 * false.
 */
package analytics.events

import ads.TrackingEvent

class VulcanVerifyPurchaseFailEvent(
    type: VerifyMethod,
    error: Boolean = false
) : TrackingEvent(
    "vulcan_verify_purchase_fail",
    mapOf(
        "type" to type.name,
        "error" to error.toString()
    )
)
