/*
 * Watches an activity's window layout and passes the first folding feature of each update to one
 * listener. registerLayoutStateChangeCallback cancels any earlier job, so each observer runs at
 * most one collection. It then collects on a dispatcher built from the given executor. Updates
 * with no folding feature are dropped. The listener is read at each emission, so it may be set
 * before or after registering, and while it is null, emissions are ignored.
 */
package app.rentara

import android.app.Activity
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.r
import kotlinx.coroutines.launch

class FoldingFeatureObserver(
  private val windowInfoTracker: WindowInfoTracker, private val executor: Executor
) {

  interface FoldingListener {
    fun onFoldingFeatureChange(featureFolding: FoldingFeature)
  }

  private fun getFoldingFeature(windowLayoutInfo: WindowLayoutInfo): FoldingFeature? {
    // Keeps the first FoldingFeature among the display features and returns null when there is
    // none.
    return windowLayoutInfo.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
  }

  private var job: Job? = null

  fun registerLayoutStateChangeCallback(activity: Activity) {
    job?.cancel()

    job = CoroutineScope(executor.asCoroutineDispatcher()).launch {
      windowInfoTracker.windowLayoutInfo(activity).mapNotNull { layoutInfo ->
        getFoldingFeature(layoutInfo)
      }.r().collect {
        listener?.onFoldingFeatureChange(it)
      }
    }
  }

  private var listener: FoldingListener? = null

  fun setOnFoldingFeatureChangeListener(onFoldingFeatureChangeListener: FoldingListener) {
    listener = onFoldingFeatureChangeListener
  }

  fun unregisterLayoutStateChangeCallback() {
    // The cancelled job stays in the field, and a later register cancels it again before it starts
    // a new one.
    job?.cancel()
  }
}
