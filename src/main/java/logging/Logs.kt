package logging

/**
 * The name some callers use for AppLog, the app's static log calls (`Logs.tag(tag).log(message)`).
 */
typealias Logs = AppLog
