/*
 * Reports the given version string under the vulcan_by_mod event name.
 */
package analytics.events

import ads.TrackingEvent

class VulcanByModEvent(version: String) : TrackingEvent(
    "vulcan_by_mod",
    mapOf(
        "version" to version
    )
)
