/*
 * Parses the store configuration into SKU entries with Gson; as all parameters have defaults, a
 * JSON object missing a field keeps that field's default.
 */
package co.solvaza.library.objects

import com.android.billingclient.api.BillingClient
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * One SKU of the store configuration (the IAP JSON of the remote config or the app's default):
 * product id, the title and format text shown for it, its product type ("subs" or "inapp") and
 * whether the store promotes it.
 */
class IAPItem(
    val item: String = "",
    val title: String = "",
    val format: String = "",
    val type: String = "",
    val isPromoted: Boolean = false,
) {
    /**
     * A one-time product is the lifetime purchase.
     */
    val isLifetime: Boolean
        get() = type == BillingClient.ProductType.INAPP

    /**
     * The TypeToken subclass keeps List<IAPItem> at runtime; without it Gson would build maps, not
     * IAPItem elements.
     */
    private class ListType : TypeToken<List<IAPItem>>()

    companion object {
        /**
         * An empty or malformed JSON text gives an empty list.
         */
        fun parseList(json: String): List<IAPItem> = try {
            // Gson gives null for empty text, hence the elvis.
            Gson().fromJson<List<IAPItem>>(json, ListType().type) ?: emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        }
    }
}
