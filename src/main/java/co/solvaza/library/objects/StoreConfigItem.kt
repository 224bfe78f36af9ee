/*
 * Describes one store entry and turns the remote JSON array into entries. parseList decodes the
 * array, parse narrows the result to the single store that is shown, and defaultConfigKey names
 * the type that callers pick stores by.
 */
package co.solvaza.library.objects

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * One store of the store configuration: its name, the name used in tracking, the product ids it
 * shows in order, its type ("direct" for the direct-store screens, "store" for the store screen)
 * and whether it is enabled.
 */
class StoreConfigItem(
    val name: String = "",
    val trackingName: String = "",
    val items: List<String> = emptyList(),
    val type: String = "",
    val enabled: Boolean = false,
) {
    /**
     * Subclassing TypeToken keeps the full List<StoreConfigItem> type at run time, which Gson
     * needs so that it builds items of this class and not plain maps.
     */
    private class ListType : TypeToken<List<StoreConfigItem>>()

    companion object {
        /**
         * An empty or malformed JSON text gives an empty list.
         */
        fun parseList(json: String): List<StoreConfigItem> = try {
            // A field missing from an entry keeps its constructor default, so an entry without
            // "enabled" counts as disabled and parse skips it.
            Gson().fromJson<List<StoreConfigItem>>(json, ListType().type) ?: emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        }

        /**
         * The store that is shown: the first enabled one of the list, or null when none is.
         */
        fun parse(json: String): StoreConfigItem? = parseList(json).firstOrNull { it.enabled }

        /**
         * Stores are picked by their type; the direct-store screens show the "direct" store.
         */
        fun defaultConfigKey(): String = "direct"
    }
}
