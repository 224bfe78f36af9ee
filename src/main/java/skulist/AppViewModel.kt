package skulist

import ads.SpanCountRegistry
import ads.SpanCountSource
import android.app.Application
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.a_2

open class AppViewModel(private val application: Application) : ViewModel(), SpanCountSource {
    protected var subscription: a_2? = null
    /**
     * The default span count is computed once, on first read, and then cached.
     */
    private val spanCountLazy = lazy { SpanCountRegistry.defaultSpanCount() }

    override fun onCleared() {
        subscription?.e()
        // Unregisters this source from SpanCountRegistry before super.onCleared runs.
        SpanCountRegistry.unregister(this)

        super.onCleared()
    }

    override fun getSpanCount(): Int {
        return resolvedSpanCount
    }

    val resolvedSpanCount: Int
        get() = spanCountLazy.value
}
