/*
 * IOException subtype whose only content is the optional cause it wraps.
 */
package analytics.events

import java.io.IOException

class WrappedIoFailure(cause: Throwable? = null) : IOException(cause)
