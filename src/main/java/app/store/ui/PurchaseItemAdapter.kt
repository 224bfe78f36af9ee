/*
 * Binds store product cards for a purchase list. Each row shows the product title, a
 * period-specific title and description, and a sale figure computed from the product price times a
 * fixed rate. Card style and badges depend on the promoted flag and on whether the product id
 * contains "weekly" or "monthly"; any other id is treated as yearly. Click handling depends on
 * consumable status, existing purchases and the free-trial flag, and forwards to the base
 * adapter's itemClickListener.
 */
package app.store.ui

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.LayouteItemDsAtLaunchChristmasV2Binding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.priceMicros
import app.billing.productTitle
import app.common.parseHtml
import app.constants.RemoteConfigDefaults
import logging.AppLog as Logger
import app.common.show as visible
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import java.text.DecimalFormat
import skulist.BaseSkuAdapter
import skulist.BaseViewHolder
import flags.FeatureFlags

internal class PurchaseItemAdapter :
    BaseSkuAdapter<PurchaseItemAdapter.ItemViewHolder>(isTestingMode = FeatureFlags.isUnitTestSkuAv) {
    inner class ItemViewHolder(val binding: LayouteItemDsAtLaunchChristmasV2Binding) :
        BaseViewHolder(binding.root)

    override fun getLayoutId(): Int {
        return R.layout.layoute_item_ds_at_launch_christmas_v2
    }

    override fun bindSkuView(
        holder: ItemViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        promoted: Boolean,
        token: String?,
        isAnnualPrice: Boolean,
        isYearly: Boolean,
        isFreeTrial: Boolean,
        checkConsumable: Boolean
    ) {
        val context = holder.itemView.context
        // Store configuration is parsed from the remote-config defaults again on every bind.
        val dsIAP = IAPItem.parseList(
            RemoteConfigDefaults.itemStoreConfig.second.toString()
        )
        with(holder.binding) {
            // tvPrice receives the product title, while the computed figure goes to tvSale.
            tvPrice.text = item.sku.skuDetails.productTitle
            if (promoted) {
                ivTrial.visible()
                ivSaleLeft.visible()
                ivBackground.setBackgroundResource(R.drawable.bg_item_promoted_christmas_v2)
            } else {
                ivBackground.setBackgroundResource(R.drawable.bg_item_normal_christmas_v2)
            }

            // An exception in the product-specific binding is logged, and the click listeners
            // below are still set.
            try {
                // Branches test substrings of productId in order, so an id containing both
                // "weekly" and "monthly" takes the weekly branch.
                when {
                    item.sku.skuDetails.productId.contains("weekly") -> {
                        tvTitle.text = context.getString(R.string.item_weekly_christmas_v2)
                        tvDescription.text = context.getString(R.string.start_at)
                        // Example: priceMicros of 1,000,000 at rate 1.668896321 gives 1.668896321,
                        // shown as "1.67".
                        tvSale.text =
                            formatPrice(
                                item.sku.skuDetails.priceMicros,
                                1.668896321
                            )
                    }
                    item.sku.skuDetails.productId.contains("monthly") -> {
                        ivSaleRight.visible()
                        tvTitle.text = context.getString(R.string.item_monthly_christmas_v1_1)
                        tvDescription.text =
                            context.getString(R.string.item_monthly_christmas_v1_2).parseHtml()
                        tvSale.text =
                            formatPrice(
                                item.sku.skuDetails.priceMicros,
                                1.429184549
                            )
                    }
                    else -> {
                        ivSpecial.visible()
                        tvTitle.text = context.getString(R.string.item_yearly_christmas_v1_1)
                        tvDescription.text =
                            context.getString(R.string.item_yearly_christmas_v1_2).parseHtml()
                        // The yearly branch reads the one-time purchase offer price instead of
                        // priceMicros; a missing offer gives 0, shown as "0".
                        tvSale.text =
                            formatPrice(
                                item.sku.skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros
                                    ?: 0L,
                                1.500250125
                            )
                    }
                }
                when (item.sku.skuDetails.productType) {
                    "inapp" -> {
                        dsIAP.filter { iapItem ->
                            iapItem.type == "inapp"
                        }.firstOrNull()?.let {

                        }
                    }
                    "subs" -> {
                        dsIAP.filter { iapItem ->
                            iapItem.item == item.sku.skuDetails.productId
                        }.firstOrNull()?.let {
                            if (token != null) {

                            }
                        }
                    }
                }
            } catch (t: Exception) {
                Logger.logError(t)
            }


        }
        // Only consumable items with existing purchases, when checkConsumable is set, go straight
        // to onPurchaseClick; all other rows go through onPromotedClick.
        if (checkConsumable && item.isConsumable) {
            if (!item.sku.purchases.isNullOrEmpty()) {
                holder.itemView.setOnClickListener {
                    onPurchaseClick(position, item, it)
                }
            } else {
                holder.itemView.setOnClickListener {
                    onPromotedClick(isFreeTrial, position, item, it)
                }
            }
        } else {
            holder.itemView.setOnClickListener {
                onPromotedClick(isFreeTrial, position, item, it)
            }
        }
    }

    private fun onPurchaseClick(position: Int, item: SkuInfo, it: View?) {
        // Forwards the click to the base adapter's listener if one is set.
        itemClickListener?.invoke(position, item)
    }

    private fun onPromotedClick(isFreeTrial: Boolean, position: Int, item: SkuInfo, it: View?) {
        // Free-trial rows ignore the click entirely.
        if (isFreeTrial) return
        itemClickListener?.invoke(position, item)
    }


    /**
     * The price is in micros, so dividing by 1,000,000 gives currency units. "#.##" keeps at most
     * two decimals, drops trailing zeros, rounds half-even and uses the default locale's
     * separator. Example: 1,500,000 at rate 1.0 gives "1.5".
     */
    fun formatPrice(price: Long, rate: Double): String {
        val formatter = DecimalFormat("#.##")
        return formatter.format(((price * (rate) / 1000000)))
    }

    /**
     * parent is cast to ViewGroup, so any other View throws ClassCastException; attachToRoot false
     * leaves attaching the row to the caller.
     */
    override fun createViewHolder(parent: View): ItemViewHolder {
        return ItemViewHolder(
            LayouteItemDsAtLaunchChristmasV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent as ViewGroup,
                false
            )
        )
    }

    /**
     * -1 means no selection; setting a position redraws every row through notifyDataSetChanged.
     */
    private var selectedPosition = -1
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
