package analytics.events

enum class AdType {
    NATIVE,
    BANNER,
    REWARD,
    INTER,
    OPEN,
}
