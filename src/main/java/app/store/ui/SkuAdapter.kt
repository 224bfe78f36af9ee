/*
 * Binds SkuInfo rows into ItemDsObV3Binding views for a BaseSkuAdapter, drawing one row as
 * selected with a check icon and background. bindSkuView takes already formatted price, name,
 * trial and lock values and routes each row's tap to the inherited callback or itemClickListener.
 * setSelectedIndex changes the highlighted row and rebinds everything.
 */
package app.store.ui

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ItemDsObV3Binding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.solvaza.library.objects.SkuInfo
import skulist.BaseSkuAdapter
import skulist.BaseViewHolder
import flags.FeatureFlags

class SkuAdapter : BaseSkuAdapter<SkuAdapter.SkuViewHolder>(
    isTestingMode = FeatureFlags.isPromoAvailable()
) {


    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    private var selectedIndex = -1

    inner class SkuViewHolder(val binding: ItemDsObV3Binding) : BaseViewHolder(binding.root)

    override fun bindSkuView(
        holder: SkuViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isBestOffer: Boolean,
        trialPeriod: String?,
        isPopular: Boolean,
        showNewSku: Boolean,
        isLocked: Boolean,
        forceNotLocked: Boolean
    ) {
        val binding = holder.binding
        if (selectedIndex == position) {
            binding.root.setBackgroundResource(R.drawable.bg_item_selected_ds_ob_v3)
            binding.ivRadio.setImageResource(R.drawable.ds_ob_v3_check)
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_item_unselect_ds_ob_v3)
            binding.ivRadio.setImageResource(R.drawable.ds_ob_v3_uncheck)
        }
        binding.ivBestOffer.isVisible = isBestOffer
        /**
         * Any non-null trialPeriod shows the label, including an empty string.
         */
        if (trialPeriod != null) {
            binding.tvTrial.isVisible = true
        } else {
            binding.tvTrial.isVisible = false
        }
        binding.tvName.text = displayName
        binding.tvPrice.text = price
        /**
         * Consumable SKUs with a non-empty sku.purchases report through callback when forced unlocked;
         * all other rows go through itemClickListener.
         */
        if (forceNotLocked && item.isConsumable && !item.sku.purchases.isNullOrEmpty()) {
            holder.itemView.setOnClickListener {
                onItemClicked(position, item, it)
            }
        } else {
            holder.itemView.setOnClickListener {
                onPurchasedItemClicked(isLocked, position, item, it)
            }
        }
    }

    private fun onItemClicked(position: Int, item: SkuInfo,view: View) {
        callback?.invoke(position, item)
    }

    private fun onPurchasedItemClicked(
        isLocked: Boolean,
        position: Int,
        item: SkuInfo,
        view: View
    ) {
        // Taps on locked rows are dropped without notifying any listener.
        if (!isLocked) {
            itemClickListener?.invoke(position, item)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_direct_store_app_3
    }

    override fun createViewHolder(view: View): SkuViewHolder {
        // The given view must be a ViewGroup, or the cast throws. Inflation does not attach the
        // binding's root to that parent.
        val binding =
            ItemDsObV3Binding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false
            )
        return SkuViewHolder(binding)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // Refreshes every row, because both the old and the new selected rows must redraw.
        notifyDataSetChanged()
    }
}
