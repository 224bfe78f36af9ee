/*
 * Logger created at level NONE whose log discards every message.
 */
package logging

internal class NoOpLogger : Logger(LogLevel.NONE) {
    override fun log(level: LogLevel, msg: String) {
        // no-op
    }
}
