/*
 * Binds store rows for subscriptions and one-time products. Each row gets recommended or purchased
 * styling, plus title and format text from either the remote item-store config or the item's own
 * iapItem. Format strings carry a %s placeholder, which is replaced with the product title plus
 * "/Week" for weekly subscriptions. Taps go to itemClickListener from the base adapter, and
 * assigning selectedPosition forces a full rebind.
 */
package ui.store

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.LayoutItemStoreBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.productTitle
import androidx.appcompat.content.res.AppCompatResources
import app.constants.RemoteConfigDefaults
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient
import app.common.hide
import app.common.show
import logging.AppLog
import skulist.BaseSkuAdapter
import skulist.BaseViewHolder
import flags.FeatureFlags

class StoreItemAdapter :
    BaseSkuAdapter<StoreItemAdapter.StoreViewHolder>(isTestingMode = FeatureFlags.isConsumableSupported()) {
    override fun getLayoutId(): Int =
        R.layout.layout_item_ds_at_launch

    override fun createViewHolder(view: View): StoreViewHolder {
        val binding =
            LayoutItemStoreBinding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false,
            )
        return StoreViewHolder(binding)
    }

    override fun bindSkuView(
        holder: StoreViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isRecommended: Boolean,
        freeTrialPeriod: String?,
        isPurchased: Boolean,
        isHighlighted: Boolean,
        isLocked: Boolean,
        checkConsumable: Boolean,
    ) {
        val context = holder.itemView.context
        val itemIaps = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
        val binding = holder.binding
        // The price label shows productTitle, the same value inserted before "/Week" in the format
        // text below.
        binding.tvPrice.text = item.sku.skuDetails.productTitle
        // Recommended rows get a distinct root and item background, a yellow arrow and one shared
        // text colour. Other rows only get the plain item background.
        if (isRecommended) {
            binding.tvRecommend.show()
            binding.root.setBackgroundResource(R.drawable.background_recommend_store)
            binding.clRootItem.background =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_item_recommend_store,
                )
            binding.ivArrow.setImageResource(R.drawable.image_yellow_arrow_store)
            binding.tvTitle.setTextColor(context.getColor(R.color.color_background_bottom_store))
            binding.tvFormat.setTextColor(context.getColor(R.color.color_background_bottom_store))
            binding.tvPrice.setTextColor(context.getColor(R.color.color_background_bottom_store))
        } else {
            binding.clRootItem.background = AppCompatResources.getDrawable(context, R.drawable.background_item_store)
        }
        // Purchased rows swap the price label and arrow for the purchased label.
        if (isPurchased) {
            binding.tvPrice.hide()
            binding.ivArrow.hide()
            binding.tvPurchased.show()
        }
        try {
            when (item.sku.skuDetails.productType) {
                BillingClient.ProductType.SUBS -> {
                    val itemIap = itemIaps.find { it.item == item.sku.skuDetails.productId }
                    // Config text is used only when an entry matches the product id and a free
                    // trial exists. For example, a format of "Only %s" with productTitle "2.99"
                    // becomes "Only 2.99/Week".
                    if (itemIap != null && freeTrialPeriod != null) {
                        binding.tvTitle.text = itemIap.title
                        binding.tvFormat.text =
                            itemIap.format.replace("%s", "${item.sku.skuDetails.productTitle}/Week")
                    } else {
                        // Otherwise the item's own iapItem supplies the texts. Only a display name
                        // of exactly "Weekly" gets the "/Week" substitution, and a null iapItem
                        // clears the text.
                        when (displayName) {
                            "Weekly" -> {
                                binding.tvFormat.text =
                                    item.iapItem?.format?.replace("%s", "${item.sku.skuDetails.productTitle}/Week")
                            }

                            else -> {
                                binding.tvFormat.text = item.iapItem?.format
                            }
                        }
                        binding.tvTitle.text = item.iapItem?.title
                    }
                }

                BillingClient.ProductType.INAPP -> {
                    // Takes the first config entry of type INAPP, whatever the product id.
                    val itemIap = itemIaps.find { it.type == BillingClient.ProductType.INAPP }
                    itemIap?.let {
                        binding.tvTitle.text = it.title
                        binding.tvFormat.text = it.format
                    }
                }
            }
        } catch (e: Exception) {
            // On failure the row keeps whatever was set before the exception, and binding
            // continues to the click listener.
            AppLog.logError(e)
        }
        // Both branches call itemClickListener. A consumable with existing purchases stays
        // clickable even while locked, and every other row ignores taps while locked.
        if (checkConsumable &&
            item.isConsumable &&
            !item.sku.purchases.isNullOrEmpty()
        ) {
            holder.itemView.setOnClickListener {
                this.itemClickListener?.invoke(position, item)
            }
        } else {
            holder.itemView.setOnClickListener {
                if (isLocked) return@setOnClickListener
                this.itemClickListener?.invoke(position, item)
            }
        }
    }

    /**
     * Starts at -1. Every assignment rebinds the whole list through notifyDataSetChanged, even
     * when the value is unchanged.
     */
    var selectedPosition: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class StoreViewHolder(
        val binding: LayoutItemStoreBinding,
    ) : BaseViewHolder(binding.root) {
    }
}
