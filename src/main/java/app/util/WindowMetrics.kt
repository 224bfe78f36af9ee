/*
 * Keeps one window size for the whole process, set by measure from the activity's current window
 * bounds, which are not reduced by system bar insets.
 */
package app.util

import android.app.Activity
import androidx.window.layout.WindowMetricsCalculator

/**
 * Width and height stay 0 until measure is called. After that they hold the bounds of the last
 * activity measured.
 */
object WindowMetrics {
    private var width: Int = 0
    private var height: Int = 0

    val LARGE_RATIO: Double = 0.78
    val MEDIUM_RATIO: Double = 0.42
    val HIGH_RATIO: Double = 0.91
    val SMALL_RATIO: Double = 0.25

    fun getWidth(): Int = width

    fun getHeight(): Int = height

    fun measure(activity: Activity) {
        // In pixels; the values stay as last measured, e.g. 1080 wide and 2400 high after turning
        // to landscape, until measure runs again.
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        width = bounds.width()
        height = bounds.height()
    }
}
