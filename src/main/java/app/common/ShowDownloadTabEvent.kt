package app.common

/** Posted on the event bus to bring the download guide to its download tab. */
class ShowDownloadTabEvent
