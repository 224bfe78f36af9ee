package app.common

import android.content.Context
import android.util.Log
import android.util.TypedValue

fun String.logDebug(tag: String = "CUSTOM_LOG") {
    Log.d(tag, this)
}

fun logDebug(message: String) = message.logDebug()

fun logInfo(message: String) {
    Log.i("CUSTOM_LOG", message)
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
