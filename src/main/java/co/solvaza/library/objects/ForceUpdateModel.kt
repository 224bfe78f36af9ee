/*
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for fields the JSON omits.
 */
package co.solvaza.library.objects

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The "force_update" remote config entry: whether to show the update popup, whether the update is
 * forced and required, and which versions it covers (type TO, FROM_TO or LIKE).
 */
class ForceUpdateModel(
    val isShowPopup: Boolean = false,
    val isForceUpdate: Boolean = false,
    val isRequire: Boolean = false,
    val endVersion: Int = 0,
    val type: String = "",
    val version: Int = 0,
    val url: String = "",
) {
    companion object {
        /**
         * JSON that does not parse gives the defaults: no popup and no forced update.
         */
        fun parse(json: String): ForceUpdateModel = try {
            // Gson returns null for empty text, hence the elvis; malformed text throws
            // JsonSyntaxException, a JsonParseException, caught below.
            Gson().fromJson(json, ForceUpdateModel::class.java) ?: ForceUpdateModel()
        } catch (e: JsonParseException) {
            ForceUpdateModel()
        }
    }
}
