/*
 * Abstract logger whose isLoggable accepts levels at or above its mutable level.
 */
package logging

abstract class Logger(
    var level: LogLevel,
) {

    fun isLoggable(lvl: LogLevel): Boolean {
        return level <= lvl
    }

    abstract fun log(level: LogLevel, msg: String)

}
