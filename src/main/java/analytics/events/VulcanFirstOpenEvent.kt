/*
 * First-open event with one fixed parameter, FA_conversion set to "1".
 */
package analytics.events

import ads.TrackingEvent

class VulcanFirstOpenEvent : TrackingEvent(
    "vulcan_first_open",
    mapOf("FA_conversion" to "1")
)
