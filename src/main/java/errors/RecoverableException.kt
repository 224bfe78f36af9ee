package errors

/**
 * An error the app can run on after: the Rx error handler (ErrorLogger) only prints it.
 */
open class RecoverableException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
