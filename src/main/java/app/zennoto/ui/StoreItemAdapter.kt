/*
 * Binds store products into cards that show either a trial look or a normal look, with names and
 * prices matched against an item list from remote config. The base adapter calls bindSkuView for
 * each item. It parses the config list, switches views, fills the texts and sets the click
 * routing. Intro-offer cards get a pulsing animator that is kept on the holder, so the next bind
 * of that holder cancels it.
 */
package app.zennoto.ui

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ItemDsObChristmasBinding
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import app.constants.RemoteConfigDefaults
import app.common.hide
import app.common.show
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import skulist.BaseSkuAdapter
import skulist.BaseViewHolder
import timber.log.Timber
import flags.FeatureFlags

class StoreItemAdapter : BaseSkuAdapter<StoreItemAdapter.StoreItemHolder>(
  isTestingMode = FeatureFlags.shouldDisplaySaleOff()
) {
  var selectedPosition = -1
  /**
   * Receives the formatted price string for some subscription items, as chosen in the subs branch.
   */
  var priceListener: ((String) -> Unit)? = null
  override fun getLayoutId(): Int = R.layout.item_direct_store_app_3

  override fun createViewHolder(view: View): StoreItemHolder {
    // The passed view must be a ViewGroup, because it is cast. It only supplies layout parameters,
    // since attachToParent is false.
    val binding = ItemDsObChristmasBinding.inflate(
      LayoutInflater.from(view.context), view as ViewGroup, false
    )
    return StoreItemHolder(binding)
  }

  override fun bindSkuView(
    holder: StoreItemHolder,
    position: Int,
    item: SkuInfo,
    price: String,
    subscriptionPeriod: String,
    displayName: String,
    description: String,
    hasIntroOffer: Boolean,
    productSize: String?,
    checkIntroductoryOffer: Boolean,
    showOldPrice: Boolean,
    isDarkText: Boolean,
    checkConsumable: Boolean
  ) {
    val context = holder.itemView.context
    val itemStoreConfig = RemoteConfigDefaults.itemStoreConfig
    // The second part of the config pair is parsed again on every bind.
    val iapItems: List<IAPItem> = IAPItem.parseList(itemStoreConfig.second.toString())
    // Holders can be reused, so each branch sets the visibility of all three views, and the
    // animator of an earlier bind is stopped.
    holder.trialAnimator?.cancel()
    if (hasIntroOffer) {
      show(holder.binding.clTrial)
      show(holder.binding.clTrialBright)
      hide(holder.binding.clNormalItem)
      // This animator repeats forever until the holder is bound again.
      holder.trialAnimator = startTrialAnimation(holder.binding)
    } else {
      hide(holder.binding.clTrial)
      hide(holder.binding.clTrialBright)
      show(holder.binding.clNormalItem)
    }
    // Any exception while setting the name or price is passed to Timber.d, and binding still goes on
    // to set the click listener.
    try {
      val productType = item.sku.skuDetails.productType
      when (productType) {
        "inapp" -> {
          // In-app products match any config entry of type inapp, whatever its id. The card then
          // shows the lifetime label and the best-offer badge.
          val iapItem = iapItems.firstOrNull { it.type == "inapp" }
          if (iapItem != null) {
            holder.binding.tvName.text = context.getString(R.string.life_time)
            holder.binding.tvPrice.text = price
            show(holder.binding.ivBestOffer)
          }
        }

        "subs" -> {
          // Subscriptions match only a config entry whose item equals the product id.
          val iapItem = iapItems.firstOrNull { it.item == item.sku.skuDetails.productId }
          if (iapItem != null) {
            // When a product size is given and a listener is set, only the listener gets the
            // price, and the name and price views are left unchanged.
            if (productSize != null && priceListener != null) {
              priceListener?.invoke(price)
            } else {
              // For example, an id containing monthly gets the monthly label without calling the
              // listener, while any other id gets the weekly label and the listener receives the
              // price.
              val string: String = if (item.sku.skuDetails.productId.contains("monthly")) {
                context.getString(R.string.monthly)
              } else {
                priceListener?.invoke(price)
                context.getString(R.string.weekly)
              }
              holder.binding.tvName.text = string
              holder.binding.tvPrice.text = price
            }
          }
        }
      }
    } catch (e: Exception) {
      Timber.d(e)
    }
    // Consumable items that already have purchases go to the callback; all others to the item click listener
    if (!checkConsumable || !item.isConsumable || item.sku.purchases.isNullOrEmpty()) {
      holder.itemView.setOnClickListener {
        // When isDarkText is true, the click is ignored.
        if (!isDarkText) {
          itemClickListener?.invoke(position, item)
        }
      }
      return
    }
    holder.itemView.setOnClickListener { callback?.invoke(position, item) }
  }

  inner class StoreItemHolder(val binding: ItemDsObChristmasBinding) :
    BaseViewHolder(binding.root) {
    /**
     * Holds the running animator, so a rebind can cancel it.
     */
    var trialAnimator: ValueAnimator? = null
  }

  fun startTrialAnimation(binding: ItemDsObChristmasBinding): ValueAnimator {
    val interpolator = AccelerateDecelerateInterpolator()
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
      override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // The alpha runs opposite to the animated value, so a value of 0.25 gives an alpha of
        // 0.75.
        binding.clTrialBright.alpha = 1f * (1f - value)
      }

    })
    animator.duration = 500L
    animator.interpolator = interpolator
    // Each pass takes 500 ms and the reverse mode plays it back, so the bright layer fades from 1
    // to 0 and back every 1000 ms.
    animator.repeatCount = ValueAnimator.INFINITE
    animator.repeatMode = ValueAnimator.REVERSE
    animator.start()
    return animator
  }
}
