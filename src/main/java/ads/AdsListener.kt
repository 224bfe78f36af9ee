/*
 * Adds an optional impression hook to the playback callbacks.
 */
package ads

/**
 * What a banner reports to its screen: the PlaybackCallback events plus its impression.
 */
interface AdsListener : PlaybackCallback {
    fun onImpression() {}
}
