/*
 * Supplies the store's product rows to BaseSkuAdapter. The base class takes the layout from
 * getLayoutId, makes a holder from each inflated view, and passes each product's prepared texts
 * and flags to bindSkuView.
 */
package co.solvaza.library.views.store

import android.view.View
import co.solvaza.library.databinding.ItemPurchaseStoreBinding
import co.solvaza.library.objects.SkuInfo
import skulist.BaseSkuAdapter
import skulist.BaseViewHolder

/**
 * The product rows of the store fragment, in the row layout the fragment names (the views of
 * item_purchase_store: name, description, price).
 */
class SkuListAdapter(items: MutableList<SkuInfo>, private val layoutId: Int) :
    BaseSkuAdapter<SkuListAdapter.SkuViewHolder>(items) {

    class SkuViewHolder(val binding: ItemPurchaseStoreBinding) : BaseViewHolder(binding.root)

    override fun getLayoutId(): Int = layoutId

    /**
     * ItemPurchaseStoreBinding.bind needs the inflated layout to contain the binding's views, so
     * the layout the fragment names must match item_purchase_store.
     */
    override fun createViewHolder(view: View): SkuViewHolder =
        SkuViewHolder(ItemPurchaseStoreBinding.bind(view))

    override fun bindSkuView(
        holder: SkuViewHolder,
        position: Int,
        sku: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        title: String,
        description: String,
        isPromoted: Boolean,
        trialPeriod: String?,
        isPurchased: Boolean,
        isSubscription: Boolean,
        isLocked: Boolean,
        isTestingMode: Boolean,
    ) {
        // Only the title, description and price reach the row; the other arguments change nothing
        // in it.
        with(holder.binding) {
            skuTextView.text = title
            descriptionTextView.text = description
            priceTextView.text = price
        }
    }
}
