package logging

/**
 * Log levels are ordered by their severity, with  [DEBUG] being the least severe and [ERROR] being the most severe.
 */
enum class LogLevel  {DEBUG, INFO, WARNING, ERROR, NONE }
