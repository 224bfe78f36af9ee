/*
 * Shows store SKUs as selectable cards by overriding the layout, view-holder and binding hooks of
 * BaseSkuAdapter. bindSkuView picks the background from the purchase state and switches between
 * the trial views and the name-and-price views. It fills the texts only when the SKU matches an
 * entry in the remote-config item list, then attaches a click listener. The selectedPosition field
 * is shared across all rows and decides which row shows the checked icon. Clicks go to the
 * callback or itemClickListener inherited from the base adapter.
 */
package app.store.adapter

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ItemZennoToApp3Binding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.constants.RemoteConfigDefaults
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient.ProductType
import skulist.BaseSkuAdapter
import skulist.BaseViewHolder
import timber.log.Timber
import flags.FeatureFlags

class StoreItemAdapter : BaseSkuAdapter<StoreItemAdapter.ItemViewHolder>(
    isTestingMode = FeatureFlags.adapterConfig()
) {
    /**
     * Holds -1 when no row is selected, because no adapter position equals -1; every bind compares
     * against this value.
     */
    private var selectedPosition = -1

    inner class ItemViewHolder(val binding: ItemZennoToApp3Binding) :
        BaseViewHolder(binding.getRoot())

    override fun getLayoutId(): Int {
        return R.layout.item_direct_store_app_3
    }

    override fun createViewHolder(view: View): StoreItemAdapter.ItemViewHolder {
        // The given view must be a ViewGroup or the cast throws; it is used only as the layout
        // parent, with attachToRoot false.
        val binding = ItemZennoToApp3Binding.inflate(
            LayoutInflater.from(view.context),
            view as ViewGroup,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun bindSkuView(
        holder: StoreItemAdapter.ItemViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isPurchased: Boolean,
        trialPeriod: String?,
        isInThisWeek: Boolean,
        isWeekly: Boolean,
        showAddCaratCTA: Boolean,
        canShowCTA: Boolean
    ) {
        val context = holder.itemView.context

        // Parses the remote item list again on every bind; it is used only to check that a
        // matching entry exists before the texts are set.
        val myList = IAPItem.parseList(
            RemoteConfigDefaults.itemStoreConfig.second.toString()
        )

        if (isPurchased) {
            holder.binding.bgimageView.setImageResource(R.drawable.ob_ds_selected_item_bg)
        } else {
            holder.binding.bgimageView.setImageResource(R.drawable.ob_ds_normal_item_bg)
        }

        // Any non-null trialPeriod counts as a free trial, even an empty string.
        val isFreeTrial = trialPeriod != null
        holder.binding.obdsTrial.visibility =
            if (isFreeTrial) View.VISIBLE else View.GONE
        holder.binding.tvTrialTitle.visibility =
            if (isFreeTrial) View.VISIBLE else View.GONE
        holder.binding.lavSweep.visibility = if (isFreeTrial) View.VISIBLE else View.GONE
        holder.binding.lavClick.visibility = if (isFreeTrial) View.VISIBLE else View.GONE

        holder.binding.tvPrice.visibility = if (isFreeTrial) View.GONE else View.VISIBLE
        holder.binding.tvName.visibility = if (isFreeTrial) View.GONE else View.VISIBLE
        // Only the row whose position equals selectedPosition gets the checked icon, so with -1
        // every row is unchecked.
        if (selectedPosition == position) {
            holder.binding.btnCheck.setImageResource(R.drawable.ob_ds_item_check)
        } else {
            holder.binding.btnCheck.setImageResource(R.drawable.ob_ds_item_uncheck)
        }

        // An exception while reading the SKU details is only logged; the views keep what was set
        // above, and the click listener below is still attached.
        try {
            when (item.sku.skuDetails.productType) {
                ProductType.SUBS -> {
                    // Subscription texts are set only when a remote entry's item equals this
                    // productId; otherwise the name and price views are left unchanged.
                    myList.firstOrNull { it.item == item.sku.skuDetails.productId }?.let {

                        if (isFreeTrial) {
                            val rawName = when {

                                item.sku.skuDetails.productId.contains("monthly") -> context.getString(
                                    R.string.monthly
                                )

                                else -> context.getString(R.string.weekly)
                            }
                            holder.binding.tvPrice.visibility = View.GONE
                            holder.binding.tvName.visibility = View.GONE

                            // The wording is fixed and only the price is inserted, so a price of
                            // "$4.99" gives "3 days Free Trial", a line break, then "then $4.99
                            // per week".
                            holder.binding.tvTrialPrice.text =
                                "3 days Free Trial \nthen " + price + " per week"
                            holder.binding.tvTrialTitle.text = "Start Free Trial"
                        } else {
                            val rawName = when {

                                // A productId containing "monthly" gets the monthly label; any
                                // other subscription, for example "pro_yearly", gets the weekly
                                // label.
                                item.sku.skuDetails.productId.contains("monthly") -> context.getString(
                                    R.string.monthly
                                )

                                else -> context.getString(R.string.weekly)
                            }

                            holder.binding.tvName.text = rawName
                            holder.binding.tvPrice.text = price
                        }


                    }

                }

                ProductType.INAPP -> {
                    // A lifetime item matches any remote entry of type "inapp", not its own
                    // productId.
                    myList.firstOrNull { it.type == "inapp" }?.let {

                        holder.binding.tvName.text = context.getString(R.string.life_time)
                        holder.binding.tvPrice.text = price
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
        // The primary click needs the CTA allowed and a consumable item with a non-empty purchase
        // list; otherwise the secondary click is used.
        if(canShowCTA && (item.isConsumable && !item.sku.purchases.isNullOrEmpty())) {
            // The listener is replaced on every bind, so it always captures this row's current
            // position and item.
            holder.itemView.setOnClickListener { view: View ->
                onPrimaryClick(position, item, view)
            }
        } else {
            holder.itemView.setOnClickListener { view: View ->
                onSecondaryClick(showAddCaratCTA, position, item, view)
            }
        }
    }

    /**
     * Stores the selection without notifying, so the check icons change only when each row is next
     * bound.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Stores the selection and rebinds every row, so the previously checked row and the new one
     * both redraw.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    private fun onPrimaryClick(position: Int, item: SkuInfo, view: View?) {
        // Passes the position and item to the inherited callback, and does nothing when no
        // callback is set.
        if (callback != null) {
            callback!!.invoke(position, item)
        }
    }

    private fun onSecondaryClick(
        showAddCaratCTA: Boolean,
        position: Int,
        item: SkuInfo,
        view: View?
    ) {
        // When showAddCaratCTA is true the secondary click does nothing; otherwise it goes to
        // itemClickListener, if one is set.
        if (!showAddCaratCTA) {
            if (itemClickListener != null) {
                itemClickListener!!.invoke(position, item)
            }
        }
    }
}
