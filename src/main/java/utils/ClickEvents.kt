/*
 * Shared event-name constants, so every log site sends the identical string.
 */
package utils

/** Names of the click events the help screens log. */
object ClickEvents {
    const val startDownload = "start_download"
}
