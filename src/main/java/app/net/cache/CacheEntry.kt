package app.net.cache

import bj.d_2
import bj.e_2
import java.io.IOException

internal class CacheEntry {
    private val sentRequestMillisValue: Long
    private val receivedResponseMillisValue: Long
    private val httpsValue: Boolean
    private val varyHeadersValue: ni.u_2

    /**
     * LazyThreadSafetyMode.NONE has no locking, so this must only be read from one thread.
     */
    private val handshakeLazy = lazy(LazyThreadSafetyMode.NONE) {
        ni.d_2.n.b(varyHeaders)
    }

    private val contentTypeLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Null when the headers have no Content-Type.
        varyHeaders.a("Content-Type")?.let { ni.x_2.e.b(it) }
    }

    /**
     * Reads fields in the exact order writeTo writes them: sent time, received time, https flag,
     * header count, then one line per header. Change both together.
     */
    internal constructor(source: e_2) {
        sentRequestMillisValue = source.S().toLong()
        receivedResponseMillisValue = source.S().toLong()
        // Any positive value counts as https; writeTo only writes 1 or 0.
        httpsValue = source.S().toInt() > 0
        val varyHeadersSize = source.S().toInt()
        val varyHeadersBuilder = ni.u_2.a_2()
        for (i in 0 until varyHeadersSize) {
            varyHeadersBuilder.a(source.S())
        }
        varyHeadersValue = varyHeadersBuilder.f()
    }

    internal constructor(response: ni.d0) {
        sentRequestMillisValue = response.Y()
        receivedResponseMillisValue = response.T()
        httpsValue = response.t() != null
        varyHeadersValue = response.z()
    }

    val handshake: ni.d_2?
        get() = handshakeLazy.value

    val contentType: ni.x_2?
        get() = contentTypeLazy.value

    val receivedResponseMillis: Long
        get() = receivedResponseMillisValue

    val sentRequestMillis: Long
        get() = sentRequestMillisValue

    val varyHeaders: ni.u_2
        get() = varyHeadersValue

    val isHttps: Boolean
        get() = httpsValue

    @Throws(IOException::class)
    fun writeTo(sink: d_2) {
        sink.k0(sentRequestMillisValue).writeByte('\n'.code)
        sink.k0(receivedResponseMillisValue).writeByte('\n'.code)
        sink.k0(if (httpsValue) 1L else 0L).writeByte('\n'.code)
        sink.k0(varyHeadersValue.size.toLong()).writeByte('\n'.code)
        for (i in 0 until varyHeadersValue.size) {
            // Each header is written as "name: value" followed by a newline.
            sink.K(varyHeadersValue.d(i))
                .K(": ")
                .K(varyHeadersValue.h(i))
                .writeByte('\n'.code)
        }
    }
}
