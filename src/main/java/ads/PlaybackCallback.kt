/*
 * Four playback callbacks with empty defaults, so overriding any is optional.
 */
package ads

interface PlaybackCallback {
    fun onDismiss() {}
    fun onHide() {}
    fun onMuteChanged(isMuted: Boolean) {}
    fun onShow() {}
}
