package ads

/** The app's preference store is BillingStorage; this is its other name. */
typealias BasePreferenceStore = BillingStorage
