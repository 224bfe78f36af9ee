/*
 * Binds product rows for a purchase screen, picking a trial or normal card, sizing it from the
 * window height and filling its labels from the remote item-store config. Subscriptions either
 * hand their price to priceListener or get monthly or weekly labels, and one-time products get
 * lifetime labels. Trial rows also start an endlessly repeating pulse that narrows an image
 * through PulseAnimatorListener. Taps go to callback or to itemClickListener from the base
 * adapter, depending on the consumable state.
 */
package ui.mario

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ItemDsObMarioBinding
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import app.constants.RemoteConfigDefaults
import app.util.WindowMetrics
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient
import app.common.DisplayUtils as DimensionConverter
import app.common.show
import kotlin.math.roundToInt
import logging.AppLog
import skulist.BaseSkuAdapter
import skulist.BaseViewHolder
import flags.FeatureFlags

class MarioItemAdapter :
    BaseSkuAdapter<MarioItemAdapter.MarioViewHolder>(
        isTestingMode = FeatureFlags.isConsumableSupported(),
    ) {
    private var selectedPosition = -1

    /**
     * Gets the price string for subscription rows in two cases: a trial row when a listener is
     * set, and a weekly row. When it is null, trial rows fall through to the monthly or weekly
     * labels.
     */
    var priceListener: ((price: String) -> Unit)? = null

    override fun getLayoutId(): Int =
        R.layout.item_ds_ob_mario

    override fun createViewHolder(view: View): MarioViewHolder {
        val binding =
            ItemDsObMarioBinding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup, false,
            )
        return MarioViewHolder(binding)
    }

    override fun bindSkuView(
        holder: MarioViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isTrial: Boolean,
        freeTrialPeriod: String?,
        isPurchased: Boolean,
        isHighlighted: Boolean,
        isLocked: Boolean,
        checkConsumable: Boolean,
    ) {
        val context = holder.itemView.context
        // Parsed again on every bind from the second element of the config pair. Subscriptions
        // match its entries by product id, and one-time products match them by type.
        val itemIaps = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
        val binding = holder.binding
        // Both cards use 0.07375 of the window height, so a 2000 px window gives 147.5, rounded to
        // 148 px.
        if (isTrial) {
            binding.clTrial.show()
            // Each bind of a trial row starts a new infinite animator on that row's binding.
            startPulseAnimation(binding)
            binding.clTrial.layoutParams =
                binding.clTrial.layoutParams.also {
                    it.height = (WindowMetrics.getHeight() * 0.07375).roundToInt()
                }
        } else {
            binding.clNormalItem.show()
            binding.clNormalItem.layoutParams =
                binding.clNormalItem.layoutParams.also {
                    it.height = (WindowMetrics.getHeight() * 0.07375).roundToInt()
                }
            // The cast expects the normal card to have margin layout params; 17 dp is converted to
            // pixels for the current density.
            binding.clNormalItem.layoutParams =
                (binding.clNormalItem.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.topMargin = DimensionConverter.dpToPx(17f, binding.root.context).roundToInt()
                }
        }
        // Any exception while reading product details or config is logged and swallowed, so the
        // click listener below is still set.
        try {
            when (item.sku.skuDetails.productType) {
                BillingClient.ProductType.SUBS -> {
                    val itemIap = itemIaps.find { it.item == item.sku.skuDetails.productId }
                    itemIap?.let {
                        // Order matters here. A trial short-circuits only when someone listens for
                        // the price. Otherwise the product id decides: an id containing "monthly"
                        // gets the best-offer badge and monthly texts, and any other id is
                        // labelled weekly.
                        if (freeTrialPeriod != null && priceListener != null) {
                            priceListener?.invoke(price)
                        } else if (item.sku.skuDetails.productId.contains("monthly")) {
                            binding.ivBestOffer.show()
                            binding.tvName.text = context.getString(R.string.monthly)
                            binding.tvDescription.text = context.getString(R.string.description_monthly_mario)
                            binding.tvPrice.text = price
                        } else {
                            priceListener?.invoke(price)
                            binding.tvName.text = context.getString(R.string.weekly)
                            binding.tvPrice.text = price
                        }
                    }
                }

                BillingClient.ProductType.INAPP -> {
                    // Matches the first config entry of type INAPP, not the product id, so every
                    // one-time product gets lifetime labels when such an entry exists.
                    val itemIap = itemIaps.find { it.type == BillingClient.ProductType.INAPP }
                    itemIap?.let {
                        binding.tvName.text = context.getString(R.string.life_time)
                        binding.tvPrice.text = price
                        binding.tvDescription.text = context.getString(R.string.description_yearly_mario)
                        binding.tagSave.show()
                    }
                }
            }
        } catch (e: Exception) {
            AppLog.logError(e)
        }
        // A consumable that already has purchases sends taps to callback even while locked. Every
        // other row goes to itemClickListener and drops taps while locked.
        if (checkConsumable &&
            item.isConsumable &&
            !item.sku.purchases.isNullOrEmpty()
        ) {
            holder.itemView.setOnClickListener {
                callback?.invoke(position, item)
            }
        } else {
            holder.itemView.setOnClickListener {
                if (isLocked) return@setOnClickListener
                this.itemClickListener?.invoke(position, item)
            }
        }
    }

    inner class MarioViewHolder(
        val binding: ItemDsObMarioBinding,
    ) : BaseViewHolder(binding.root) {
    }

    /**
     * Runs from 0 to 1 over 1000 ms, then reverses, forever, so the image width swings between its
     * widest and narrowest value each second.
     */
    private fun startPulseAnimation(binding: ItemDsObMarioBinding) {
        val interPolator = AccelerateDecelerateInterpolator()
        val pulseAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(PulseAnimatorListener(binding))
                duration = 1000
                interpolator = interPolator
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
        pulseAnimator.start()
    }

    class PulseAnimatorListener(val binding: ItemDsObMarioBinding) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // The cast to Float holds because the animator was built with ofFloat. For a 1000 px
            // wide window, progress 0 gives 880 px, and progress 1 gives (1000 − 302) × 0.88 =
            // 614.24, rounded to 614 px.
            val progress = animation.animatedValue as Float
            binding.ivAnim.layoutParams =
                binding.ivAnim.layoutParams.also {
                    // Width shrinks by up to 30.2% of the window width, scaled to 88%
                    val step = 0.302f
                    it.width = (((WindowMetrics.getWidth() - (WindowMetrics.getWidth() * step * progress)) * 0.88f).roundToInt())
                }
        }
    }
}
