package analytics.events

import ads.TrackingEvent

/**
 * Logs only the given version string under the key "version".
 */
class VulcanByModEvent(version: String) : TrackingEvent(
    name = "vulcan_by_mod",
    params = mapOf(
        "version" to version
    )
)
