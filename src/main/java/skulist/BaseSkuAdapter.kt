/*
 * Turns each SkuInfo into display values and passes them to bindSkuView together with the
 * adapter's lock and testing flags.
 */
package skulist

import co.solvaza.library.objects.SkuInfo

abstract class BaseSkuAdapter<R : BaseViewHolder>(items: MutableList<SkuInfo> = ArrayList(), var isTestingMode: Boolean = false) : BaseListAdapter<SkuInfo, R>(items) {

    var callback: ((position: Int, SkuInfo) -> Unit)? = null

    abstract fun bindSkuView(holder: R, position: Int, sku: SkuInfo, price: String, subscriptionPeriod: String, title: String, description: String, isPromoted: Boolean, trialPeriod: String?, isPurchased: Boolean, isSubscription: Boolean, isLocked: Boolean, isTestingMode: Boolean)

    override fun bindItem(holder: R, position: Int, item: SkuInfo) {
        val price = item.formattedPrice
        val subscriptionPeriod = item.subscriptionPeriod
        val title = item.displayName
        // A missing description becomes an empty string.
        val description = item.moreDescription ?: ""
        val isPromoted = item.isPromoted
        // The trial text is passed only for trial items with a non-empty period, and is otherwise
        // null.
        val trialDescription = if (item.isTrial && item.trialPeriod.isNotEmpty()) item.trialPeriod else null
        // A null or empty purchase list counts as not purchased unless localPremium is set.
        val isPurchased = !item.sku.purchases.isNullOrEmpty() || item.sku.localPremium
        // Every non-consumable item is treated as a subscription.
        val isSubscription = !item.isConsumable
        bindSkuView(holder, position, item, price, subscriptionPeriod, title, description, isPromoted, trialDescription, isPurchased, isSubscription, isLocked, isTestingMode)
    }
}
