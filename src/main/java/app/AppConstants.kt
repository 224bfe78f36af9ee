package app

/**
 * Preference keys of the purchase verification: the order id (or token) that passed a check against
 * Google Play, and the token of a subscription in its free trial.
 */
object AppConstants {
    fun orderIdKey(): String = "VERIFIED_ORDER_ID"

    fun tokenKey(): String = "TRIAL_PURCHASE_TOKEN"
}
