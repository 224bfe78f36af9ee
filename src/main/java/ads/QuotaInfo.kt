/*
 * Mutable holder of a quota type, limit and optional reset pattern.
 */
package ads

data class QuotaInfo(
    var type: String,
    var limitation: Int,
    var quotaResetPattern: String? = null
)
