package app.base

/**
 * The getter forms under which the loading dialog reads the application and its retry settings.
 */
fun BaseApplication.Companion.getInstance(): BaseApplication = instance

fun BaseApplication.getMaxRetries(): Int = maxRetries

fun BaseApplication.getRetryDelaySeconds(): Int = retryDelaySeconds
