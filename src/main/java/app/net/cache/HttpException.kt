package app.net.cache

import ni.d0

/**
 * Keeps the whole response so callers can inspect more than the message text.
 */
internal class HttpException(
    val response: d0
) : RuntimeException("HTTP ${response.k()}: ${response.B()}")
