package app.common

import android.app.Activity
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater

fun String.logDebug(tag: String = "CUSTOM_LOG") {
    Log.d(tag, this)
}

fun logDebug(message: String) = message.logDebug()

fun logInfo(message: String) {
    Log.i("CUSTOM_LOG", message)
}

@JvmName("logMessageWithTag")
fun logMessage(message: String, tag: String = "CUSTOM_LOG") = message.logMessage(tag)

fun openUrlChooser(context: Context, url: String, urlTitle: String) = context.openUrlChooser(url, urlTitle)

fun <T> LayoutInflater.inflateBinding(clazz: Class<T>): T = inflateBinding(this, clazz)

/**
 * Dismisses the most recently shown dialog; from an activity only while it is still alive.
 */
fun Context.dismissDialog() {
    if (this is Activity) dismissDialog(this) else currentDialog?.dismiss()
}

/**
 * Keys and values are turned into their string form; a null value becomes "null".
 */
fun Map<*, *>.toStringMap(): Map<String, String> = entries.associate { (key, value) -> key.toString() to value.toString() }

object MapConverter {
    fun toStringMap(map: Map<*, *>): Map<String, String> = map.toStringMap()
}

object DisplayUtils {
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
