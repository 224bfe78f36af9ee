package analytics.events

import ads.TrackingEvent

/**
 * Log Direct Store Close
 *
 * @param dsCondition condition of the Direct Store
 * @param extraInfo extra parameters added to the event
 */
data class DsCloseEvent(val dsCondition: String, val extraInfo: Map<String, String>) :
    TrackingEvent(
        "ds_close",
        mapOf("ds_condition" to dsCondition) + extraInfo
    )
