/*
 * A ViewModel that serves a span count and, when cleared, disposes its Rx subscriptions and
 * unregisters from SpanCountRegistry.
 */
package skulist

import ads.SpanCountRegistry
import ads.SpanCountSource
import android.app.Application
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class AppViewModel(private val application: Application) : ViewModel(), SpanCountSource {
    /**
     * Subclasses assign this, and when it is null there is nothing to dispose.
     */
    protected var subscription: CompositeDisposable? = null
    /**
     * The first read fixes the count for this ViewModel's lifetime.
     */
    private val spanCountLazy = lazy { SpanCountRegistry.defaultSpanCount() }

    override fun onCleared() {
        subscription?.dispose()
        SpanCountRegistry.unregister(this)

        super.onCleared()
    }

    override fun getSpanCount(): Int {
        return resolvedSpanCount
    }

    val resolvedSpanCount: Int
        get() = spanCountLazy.value
}
