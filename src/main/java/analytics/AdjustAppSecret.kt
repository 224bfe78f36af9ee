package analytics

/**
 * The Adjust app secret: its id and four info parts (AdjustConfig.setAppSecret). Apps that sign
 * their Adjust traffic supply it; AdjustTracker leaves signing off without one.
 */
data class AdjustAppSecret(
    val secretId: Long,
    val info1: Long,
    val info2: Long,
    val info3: Long,
    val info4: Long,
)
