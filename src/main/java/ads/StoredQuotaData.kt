/*
 * Holds a QuotaInfo with a mutable stored time and usage count.
 */
package ads

data class StoredQuotaData(
    val quotaInfo: QuotaInfo,

    var storedTime: String? = null,
    var storedUsage: Int = 0
)
