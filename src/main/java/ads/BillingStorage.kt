/*
 * Persists billing flags and purchase details in the app's preferences. Writes go through
 * storeData, which commits on an IO coroutine with apply, so they finish after the call returns.
 * Reads go through loadData, which picks a typed getter from the reified type and falls back to
 * the caller's default. PurchaseInfo is kept as a JSON string and rebuilt with Gson.
 */
package ads

import android.app.Application
import android.content.Context
import analytics.events.PurchaseInfo
import app.common.castTo
import app.common.getAppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BillingStorage(val context: Context) {
    private val remoteConfigLoadedKey = "IS_REMOTE_CONFIG_LOADED"
    private val isAppPurchasedKey = "IS_APP_PURCHASED"
    private val paymentTimeKey = "PAYMENT_TIME"
    private val periodOfSubKey = "PERIOD_OF_SUB"
    private val purchaseDataKey = "DATA_PURCHASE"

    constructor(app: Application) : this(app.applicationContext)

    fun setRemoteConfigLoaded(isLoad: Boolean) =
        storeData(remoteConfigLoadedKey, isLoad)

    fun isRemoteConfigLoaded() =
        loadData(remoteConfigLoadedKey, false)

    fun setAppPurchased(isPurchased: Boolean) =
        storeData(isAppPurchasedKey, isPurchased)

    // Stored as JSON so that loadPurchaseInfo can read it back
    fun setPurchaseData(value: PurchaseInfo) =
        storeData(purchaseDataKey, Gson().toJson(value))

    fun isAppPurchased() : Boolean =
         loadData(isAppPurchasedKey, false)

    /**
     * Returns an empty PurchaseInfo when nothing was stored or the JSON can't be parsed: Gson
     * yields null for the "" default, the !! throws, and the catch supplies the fallback.
     */
    fun loadPurchaseInfo(): PurchaseInfo {
        return try {
            val gson = Gson()
            val json: String? = loadData(purchaseDataKey, "")
            gson.fromJson<PurchaseInfo>(json, PurchaseInfoType().type)!!
        } catch (ex: Throwable) {
            PurchaseInfo()
        }
    }

    /**
     * Carries the full generic type to Gson's fromJson.
     */
    class PurchaseInfoType : TypeToken<PurchaseInfo>()

    /**
     * Only Int, Long, Boolean, String, Float and Set values are written; a value of any other type
     * writes nothing. The write runs in a new IO scope, so a loadData right after this call may
     * still see the old value.
     */
    fun <T> storeData(key: String, data: T) {
        val coroutine = CoroutineScope(Dispatchers.IO)
        coroutine.launch {
            context.getAppPreferences().edit().run {
                when (data) {
                    is Int -> putInt(key, data)
                    is Long -> putLong(key, data)
                    is Boolean -> putBoolean(key, data)
                    is String -> putString(key, data)
                    is Float -> putFloat(key, data)
                    is Set<*> -> putStringSet(key, data.castTo())
                }
                apply()
            }
        }
    }

    inline fun <reified T> loadData(key: String, default: T): T =
        getBillingPreferences(key, default) ?: default

    inline fun <reified T> getBillingPreferences(
        key: String,
        default: T? = null
    ): T? {
        return context.getAppPreferences().run {
            (when (T::class) {
                Int::class -> getInt(key, default as? Int ?: 0)
                Long::class -> getLong(key, default as? Long ?: 0L)
                Boolean::class -> getBoolean(key, default as? Boolean ?: false)
                String::class -> getString(key, default as? String ?: "")
                Float::class -> getFloat(key, default as? Float ?: 0.0F)
                // The default is ignored for sets; when the key is absent this yields null and
                // loadData's elvis returns the default instead.
                Set::class -> getStringSet(key, null)
                else -> default
            })?.castTo<T?>()
        }
    }

    companion object
}
