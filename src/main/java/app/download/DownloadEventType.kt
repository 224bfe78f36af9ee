package app.download

/**
 * What BaseApplication does with an event posted to eventLiveData: a security popup, a plain
 * popup, or ending the process.
 */
enum class DownloadEventType {
    CHECK_EVENT_POPUP_SECURITY,
    CHECK_EVENT_CRASH,
    CHECK_EVENT_POPUP,
}
