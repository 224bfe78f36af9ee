package app.download

/**
 * An event for BaseApplication.eventLiveData; title and message are shown by the security popup.
 */
data class DownloadItemModel(
    val eventType: DownloadEventType,
    val title: String = "",
    val message: String = "",
)
