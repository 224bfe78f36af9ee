/*
 * IOException that wraps an optional cause and takes its message from that cause.
 */
package analytics.events

import java.io.IOException

class WrappedCauseIoException(cause: Throwable? = null) : IOException(cause)
