/*
 * IOException wrapping an optional cause; a null cause leaves the message null.
 */
package analytics.events

import java.io.IOException

class WrappedIoError(cause: Throwable? = null) : IOException(cause)
