/*
 * Holds the metadata of a cached HTTP response and stores it as newline-separated text. One
 * constructor copies it from a live okhttp3 Response, and the other reads back exactly what
 * writeTo writes: sent time, received time, an HTTPS flag written as 1 or 0, a header count, then
 * one "name: value" line per header. handshake parses cache-control directives from the stored
 * headers, and contentType parses the Content-Type header; each is computed once, on first access.
 */
package app.net.cache

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.BufferedSink
import okio.BufferedSource
import java.io.IOException

internal class CacheEntry {
    private val sentRequestMillisValue: Long
    private val receivedResponseMillisValue: Long
    private val httpsValue: Boolean
    private val varyHeadersValue: okhttp3.Headers

    /**
     * NONE mode does no locking, so first access assumes a single thread.
     */
    private val handshakeLazy = lazy(LazyThreadSafetyMode.NONE) {
        okhttp3.CacheControl.parse(varyHeaders)
    }

    private val contentTypeLazy = lazy(LazyThreadSafetyMode.NONE) {
        varyHeaders["Content-Type"]?.let { it.toMediaTypeOrNull() }
    }

    internal constructor(source: BufferedSource) {
        // readUtf8LineStrict throws EOFException if the stream ends before a newline, and toLong
        // throws on non-numeric text.
        sentRequestMillisValue = source.readUtf8LineStrict().toLong()
        receivedResponseMillisValue = source.readUtf8LineStrict().toLong()
        // Any positive number reads as HTTPS, so the 1 written by writeTo reads back as true.
        httpsValue = source.readUtf8LineStrict().toInt() > 0
        val varyHeadersSize = source.readUtf8LineStrict().toInt()
        val varyHeadersBuilder = okhttp3.Headers.Builder()
        for (i in 0 until varyHeadersSize) {
            // Headers.Builder.add splits each line at its first colon and throws on a line that
            // has none.
            varyHeadersBuilder.add(source.readUtf8LineStrict())
        }
        varyHeadersValue = varyHeadersBuilder.build()
    }

    internal constructor(response: okhttp3.Response) {
        sentRequestMillisValue = response.sentRequestAtMillis
        receivedResponseMillisValue = response.receivedResponseAtMillis
        // A response that carries TLS handshake data counts as HTTPS.
        httpsValue = response.handshake != null
        varyHeadersValue = response.headers
    }

    val handshake: okhttp3.CacheControl?
        get() = handshakeLazy.value

    val contentType: okhttp3.MediaType?
        get() = contentTypeLazy.value

    val receivedResponseMillis: Long
        get() = receivedResponseMillisValue

    val sentRequestMillis: Long
        get() = sentRequestMillisValue

    val varyHeaders: okhttp3.Headers
        get() = varyHeadersValue

    val isHttps: Boolean
        get() = httpsValue

    @Throws(IOException::class)
    fun writeTo(sink: BufferedSink) {
        // Fields must be written in the same order the stream constructor reads them, or a later
        // read parses the wrong line.
        sink.writeDecimalLong(sentRequestMillisValue).writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseMillisValue).writeByte('\n'.code)
        sink.writeDecimalLong(if (httpsValue) 1L else 0L).writeByte('\n'.code)
        sink.writeDecimalLong(varyHeadersValue.size.toLong()).writeByte('\n'.code)
        for (i in 0 until varyHeadersValue.size) {
            sink.writeUtf8(varyHeadersValue.name(i))
                .writeUtf8(": ")
                .writeUtf8(varyHeadersValue.value(i))
                .writeByte('\n'.code)
        }
    }
}
