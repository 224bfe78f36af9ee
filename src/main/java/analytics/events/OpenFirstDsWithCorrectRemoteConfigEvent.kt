/*
 * Reports whether remote config was loaded, sending the flag as "true" or "false" under
 * is_remote_config_loaded.
 */
package analytics.events

import ads.TrackingEvent

class OpenFirstDsWithCorrectRemoteConfigEvent(isCorrect: Boolean) : TrackingEvent(
    "open_first_ds_with_correct_remote_config",
    mapOf("is_remote_config_loaded" to isCorrect.toString())
)
