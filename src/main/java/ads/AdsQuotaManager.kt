/*
 * Each type's usage is stored as JSON under its type key, and the count resets lazily: load
 * rebuilds a zero count whenever the saved period differs from the current one. isQuotaReached and
 * consume both read through load, and consume writes the new count before it calls onQuotaReached.
 */
package ads

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Counts ad use per quota type against its limitation (FeatureFlags.adsQuota). Usage is kept in the
 * app's preferences with the period it belongs to: the current time formatted with the quota's
 * quotaResetPattern (for example "yyyyMMdd" starts a new count each day; no pattern never resets).
 * When a type reaches its limit, onQuotaReached is called with the type.
 */
class AdsQuotaManager(
    private val app: Application,
    private val quotaConfig: List<QuotaInfo>,
    private val decoratedServices: List<Any>,
    private val onQuotaReached: (String) -> Unit,
) {
    private val preferences = app.getSharedPreferences("ads_quota", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Formatted in the device's default time zone. With no pattern this is null, which every
     * stored null matches, so the count never resets.
     */
    private fun periodOf(info: QuotaInfo): String? =
        info.quotaResetPattern?.let { SimpleDateFormat(it, Locale.US).format(Date()) }

    /** The stored usage of this period; a new period starts from 0. */
    private fun load(info: QuotaInfo): StoredQuotaData {
        val stored = preferences.getString(info.type, null)
            ?.let { runCatching { gson.fromJson(it, StoredQuotaData::class.java) }.getOrNull() }
        val period = periodOf(info)
        return if (stored == null || stored.storedTime != period) StoredQuotaData(info, period, 0) else stored
    }

    fun isQuotaReached(type: String): Boolean {
        val info = quotaConfig.firstOrNull { it.type == type } ?: return false
        return load(info).storedUsage >= info.limitation
    }

    /** Counts one use of type; a type without a quota is not counted. */
    fun consume(type: String) {
        val info = quotaConfig.firstOrNull { it.type == type } ?: return
        val data = load(info)
        data.storedUsage += 1
        preferences.edit().putString(type, gson.toJson(data)).apply()
        // Fires on every use at or above the limit: with limitation 3, the third and the fourth
        // consume both call it.
        if (data.storedUsage >= info.limitation) onQuotaReached(type)
    }
}
