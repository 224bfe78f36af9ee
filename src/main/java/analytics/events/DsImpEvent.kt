package analytics.events

import ads.TrackingEvent

/**
 * Show Direct Store when the screen is appeared
 *
 * @param dsCondition condition of the Direct Store
 * @param extraInfo extra parameters added to the event
 */
data class DsImpEvent(val dsCondition: String, val extraInfo: Map<String, String>) :
    TrackingEvent(
        "ds_imp",
        mapOf("ds_condition" to dsCondition) + extraInfo
    )
