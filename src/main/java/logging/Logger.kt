package logging

abstract class Logger(
    var level: LogLevel2,
) {

    fun isLoggable(lvl: LogLevel2): Boolean {
        // Enum order is severity order, so level WARNING admits only WARNING and ERROR.
        return level <= lvl
    }

    abstract fun log(level: LogLevel2, msg: String)

}
