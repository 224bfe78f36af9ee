/*
 * Provides a fragment base that reports analytics events for a screen named by `eventName` with
 * `eventParams`. A subclass calls `logStart` to record an impression, and `logEnd` records a close
 * event automatically in `onDestroy`. When `eventName` is null, neither event is logged. A
 * preference store is created lazily from the fragment's context.
 */
package ai.metaverse.ds.base_lib.base

import ads.BillingStorage as BasePreferenceStore
import ads.logEvent
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseFragment
import analytics.events.DsCloseEvent
import analytics.events.DsImpEvent
import app.common.logDebug

abstract class CommonZennoToFragment<T : ViewBinding>(clazz: Class<T>) :
    CommonBaseFragment<T>(clazz) {

    /**
     * The lazy result is cached, so if it is first read while context is null, the helper stays
     * null for the life of the fragment.
     */
    val helperLazy = lazy { context?.let { BasePreferenceStore(it) } }

    open fun getClassTag(): String {
        return this::class.java.simpleName
    }

    protected fun getHelper(): BasePreferenceStore? {
        return helperLazy.value
    }

    protected var eventName: String? = null
    protected var eventParams: Map<String, String> = mapOf()
    fun getTrackingEnabled(): Boolean? {
        return trackingEnabled
    }

    private var trackingEnabled: Boolean? = null


    override fun onDestroy() {
        // The close event is logged before the superclass runs its destroy steps.
        logEnd()
        super.onDestroy()
    }

    protected fun logEnd() {
        eventName?.let {
            // Each event is written to the debug log through `apply` and then sent to analytics
            // through `also`.
            DsCloseEvent(
                it,
                eventParams,
            ).apply {
                logDebug(toString())
            }.also {
                logEvent(it)
            }
        }
    }

    protected fun logStart() {
        eventName?.let {
            DsImpEvent(
                it,
                eventParams,
            ).apply {
                logDebug(toString())
            }.also {
                logEvent(it)
            }
        }

    }

    companion object
}
