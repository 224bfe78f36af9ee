/*
 * Shows a list of SkuInfo items as store cards in a RecyclerView, where index 1 is a fixed
 * "selected" slot. updateItems replaces the shared items list and swaps any "Lifetime" item into
 * that slot. bind styles the card at index 1 as selected and full size, and shrinks every other
 * card after layout. Tapping a card above or below the slot moves its item one step toward the
 * slot by editing items and notifying the adapter, then reports the tap through onItemClick.
 */
package app.store.list

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.LayoutItemStoreV2Binding
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.billing.productTitle
import co.solvaza.library.objects.SkuInfo
import app.common.hide as gone
import app.common.onClick as setOnClick
import app.common.show as visible
import kotlin.math.roundToInt

class StoreListAdapter : RecyclerView.Adapter<StoreListAdapter.StoreItemViewHolder>() {
    private val items = ArrayList<SkuInfo>()
    /**
     * Never changes, so selection is shown by which item sits at index 1, not by updating this
     * value.
     */
    private val selectedIndex = 1
    /**
     * Set through setOnItemClick and called after any reorder, with the position and sku captured
     * when the row was bound.
     */
    private var onItemClick: ((Int, SkuInfo)->Unit)? = null
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: StoreItemViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemViewHolder {
        val binding = LayoutItemStoreV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoreItemViewHolder(binding)
    }

    fun updateItems(newList: List<SkuInfo>) {
        items.clear()
        items.addAll(newList)
        // Swaps a "Lifetime" item into index 1 and reports each index as inserted. For example,
        // [Weekly, Monthly, Lifetime] becomes [Weekly, Lifetime, Monthly] when index 2 is reached.
        items.forEachIndexed { index, skuInfo ->
            if(skuInfo.displayName.contains("Lifetime") && items.size > 1) {
                items[index] = items[1]
                items[1] = skuInfo
            }
            notifyItemInserted(index)
        }
    }

    inner class StoreItemViewHolder(private val binding: LayoutItemStoreV2Binding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both start at -1 until resizeToCard first records the card's size. They stay on the
         * holder through recycling, so later shrinks reuse the first recorded size.
         */
        var mOriginalHeight = -1
        var mOriginalWidth = -1
        fun bind(position: Int, sku: SkuInfo) {
            // Resets to the unselected look first, because a recycled holder may still carry the
            // selected or promote styling.
            binding.clRoot.setBackgroundResource(R.drawable.bg_item_store_v2)
            binding.frameBottom.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#353945"))
            if (sku.displayName.contains("Lifetime")) {
                binding.ivBestOffer.visible()
            } else {
                binding.ivBestOffer.gone()
            }
            if (position == selectedIndex) {
                binding.llText.visible()
                binding.llTextS.gone()
                binding.clRoot.setBackgroundResource(R.drawable.bg_selected_item_store_v2)
                binding.frameBottom.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#4D12F7FE"))
                if (sku.displayName.contains("Lifetime")) {
                    binding.clRoot.setBackgroundResource(R.drawable.bg_promote_selected_item_store_v2)
                    binding.frameBottom.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#4DEF5E2C"))
                }
                // Restores full size, undoing any earlier shrink from resizeToCard on this
                // recycled holder.
                binding.clRoot.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            } else {
                binding.llText.gone()
                binding.llTextS.visible()
                // Posted so it runs after layout, when clRoot has a measured width and height to
                // record.
                binding.clRoot.post {
                    resizeToCard(this)
                }
            }

            // A null or empty purchases list hides the badge. Otherwise the badge is shown, with
            // the promote image for "Lifetime" items.
            if (!sku.sku.purchases.isNullOrEmpty()) {
                binding.ivPurchased.visible()
                binding.ivPurchased.setBackgroundResource(R.drawable.image_purchased_store_v2)
                if (sku.displayName.contains("Lifetime")) {
                    binding.ivPurchased.setBackgroundResource(R.drawable.image_purchased_promote_store_v2)
                }
            } else
                binding.ivPurchased.gone()

            binding.tvPrice.text = sku.sku.skuDetails.productTitle
            binding.tvFormat.text = sku.displayName
            binding.tvPriceS.text = sku.sku.skuDetails.productTitle
            binding.tvFormatS.text = sku.displayName
            // The first substring that matches wins, in the order Weekly, Monthly, Lifetime. If
            // none match, tvDescription keeps its current text.
            when {
                sku.displayName.contains("Weekly") -> {
                    binding.tvDescription.text =
                        if (sku.isTrial) {
                            binding.root.context.getString(R.string.weekly_description_store_v2)
                        } else {
                            binding.root.context.getString(R.string.weekly_description_store_v2_non_trial)
                        }
                }

                sku.displayName.contains("Monthly") -> {
                    binding.tvDescription.text =
                        binding.root.context.getString(R.string.month_description_store_v2)
                }

                sku.displayName.contains("Lifetime") -> {
                    val spannable =
                        SpannableStringBuilder(binding.root.context.getString(R.string.yearly_description_store_v2))
                    // Replaces the character at index 11 (span 11 to 12) with the diamond image,
                    // so the string needs at least 12 characters or setSpan throws.
                    spannable.setSpan(
                        ImageSpan(binding.root.context, R.drawable.diamond),
                        11,
                        12,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    binding.tvDescription.setText(spannable, TextView.BufferType.SPANNABLE)

                }
            }
            // position is the value captured at bind time, while the move helpers read the
            // holder's current layoutPosition.
            binding.root.setOnClick {
                if (position < selectedIndex) {
                    moveDown()
                } else if (position > selectedIndex) {
                    moveUp()
                }
                onItemClick?.invoke(position, sku)
            }
        }

        /**
         * Moves this item one step down. With three items, the item at 0 moves to 1, and both rows
         * are rebound so the slot styling follows the item.
         */
        private fun moveDown() {
            val currentPosition = layoutPosition
            if (currentPosition < items.size - 1) {
                val item = items.removeAt(currentPosition)
                items.add(currentPosition + 1, item)
                notifyItemMoved(currentPosition, currentPosition + 1)
                notifyItemChanged(selectedIndex) // Notify the focused item to update
                notifyItemChanged(currentPosition)
            }
        }

        /**
         * Moves this item one step up. For example, the item at 2 moves to 1, into the selected
         * slot.
         */
        private fun moveUp() {
            val currentPosition = layoutPosition
            if (currentPosition > 0) {
                val item = items.removeAt(currentPosition)
                items.add(currentPosition - 1, item)
                notifyItemMoved(currentPosition, currentPosition - 1)
                notifyItemChanged(selectedIndex) // Notify the focused item to update
                notifyItemChanged(currentPosition)
            }
        }

        /**
         * Records the card size on the first call only, then shrinks to 90% width and 75% height.
         * For example, 400x200 becomes 360x150.
         */
        private fun resizeToCard(holder: StoreItemViewHolder) {
            if (holder.mOriginalHeight == -1 && holder.mOriginalWidth == -1) {
                holder.mOriginalWidth = binding.clRoot.width
                holder.mOriginalHeight = binding.clRoot.height
            }

            holder.binding.clRoot.let { cardView ->
                cardView.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = (holder.mOriginalHeight * 0.75).roundToInt()
                    width = (holder.mOriginalWidth * 0.9).roundToInt()
                }
            }
        }
    }

    fun getSelectedIndex() = selectedIndex

    /**
     * Returns the live list, so changes made by the caller are not reported to the adapter.
     */
    fun getItems() = items

    fun getOnItemClick() = onItemClick
    fun setOnItemClick(listener: ((Int, SkuInfo) -> Unit)?) {
        onItemClick = listener
    }

}
