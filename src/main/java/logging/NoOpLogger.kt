package logging

/**
 * NONE sorts after ERROR, so DEBUG through ERROR are never loggable.
 */
internal class NoOpLogger : Logger(LogLevel2.NONE) {
    override fun log(level: LogLevel2, msg: String) {
        // no-op
    }
}
