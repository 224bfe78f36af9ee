package analytics.events

enum class AdsSupplier {
    ADMOB,
}
