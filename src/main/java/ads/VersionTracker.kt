/*
 * Throttles events per type by wall-clock time before passing them to logEvent.
 */
package ads

/**
 * Forwards version (tamper) events to the trackers, no more than one of each event type per
 * interval. Nothing sets instance in this app, so its callers' tracking is skipped.
 */
class VersionTracker {
    private var intervalMillis = 0L
    private val lastSent = HashMap<String, Long>()

    fun setIntervalSeconds(seconds: Float) {
        // Seconds become milliseconds, so 1.5 becomes 1500; the default 0 throttles nothing.
        intervalMillis = (seconds * 1000).toLong()
    }

    fun track(event: TrackingEvent) {
        val now = System.currentTimeMillis()
        val last = lastSent[event.eventType]
        // A dropped event does not update the time, so the interval counts from the last event
        // sent.
        if (last != null && now - last < intervalMillis) return
        lastSent[event.eventType] = now
        logEvent(event)
    }

    companion object {
        var instance: VersionTracker? = null
    }
}
