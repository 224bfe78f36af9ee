/*
 * Builds on BaseSkuAdapter, which supplies the SKU fields and itemClickListener. This adapter only
 * maps them onto layout_item_ds_at_launch and tracks one selected position. The selection changes
 * only through setSelectedIndex, which redraws every row so both the old and the new selection
 * update.
 */
package store

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.LayoutItemDsAtLaunchBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.solvaza.library.objects.SkuInfo
import skulist.BaseSkuAdapter
import skulist.BaseViewHolder

/**
 * The SKU rows of the direct store shown at launch: title, description and price of each SKU, a
 * free-trial label, and a buy button. The row at the selected index is marked selected.
 */
class DsAtLaunchSkuAdapter : BaseSkuAdapter<DsAtLaunchSkuAdapter.ItemViewHolder>() {
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private var selectedIndex = -1

    inner class ItemViewHolder(val binding: LayoutItemDsAtLaunchBinding) : BaseViewHolder(binding.root)

    override fun getLayoutId(): Int = R.layout.layout_item_ds_at_launch

    override fun createViewHolder(view: View): ItemViewHolder =
        ItemViewHolder(LayoutItemDsAtLaunchBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false))

    override fun bindSkuView(
        holder: ItemViewHolder,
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
        with(holder.binding) {
            root.isSelected = position == selectedIndex
            tvTitle.text = title
            // Replaces %s in the description with a weekly price; for example, "Only %s" with
            // price $4.99 becomes "Only $4.99/Week".
            tvFormat.text = description.replace("%s", "$price/Week")
            tvPrice.text = price
            // Only a null trialPeriod hides the free label.
            tvFree.visibility = if (trialPeriod != null) View.VISIBLE else View.GONE
            btnBuy.setOnClickListener {
                // isLocked is captured at bind time, so a locked row ignores taps until it is
                // bound again.
                if (!isLocked) itemClickListener?.invoke(position, sku)
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // Refreshes every row, because only the index is stored and the previously selected row
        // must lose its mark.
        notifyDataSetChanged()
    }
}
