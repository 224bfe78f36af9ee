/*
 * Implements a coroutine exception handler that writes each uncaught exception to Timber under a
 * fixed tag and does not rethrow it. Because it registers under the handler key, coroutines
 * launched with it in their context report failures here.
 */
package ai.metaverse.ds.base_lib.base

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class CoroutineErrorLogger(
    key: CoroutineExceptionHandler.Key =
        CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.tag("CoroutineExceptionHandler").e(exception)
    }
}
