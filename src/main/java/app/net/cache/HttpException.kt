/*
 * Unchecked exception that carries a failed Response and puts its code and message in the text.
 */
package app.net.cache

import okhttp3.Response

internal class HttpException(
    val response: Response
) : RuntimeException("HTTP ${response.code}: ${response.message}")
