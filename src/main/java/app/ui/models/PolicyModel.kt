/*
 * Epoxy item with privacy policy and terms links plus a purchase section. Each link tap opens a
 * chooser for its URL and then calls the context's dismissDialog extension. The purchase part runs
 * through bindSkus with the model's skus. Its callback hides the whole purchase section when the
 * SKU already has purchases. Otherwise it shows the section with the formatted product text and a
 * buy action.
 */
package app.ui.models

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ai.metaverse.ds.emulator.R
import shared.BaseEpoxyModel
import app.billing.getProductTitle
import app.common.dismissDialog as closeDialogs
import app.common.openUrlChooser
import app.common.hide
import app.common.show
import app.common.onClick as setClickListener
import com.airbnb.epoxy.EpoxyHolder

abstract class PolicyModel : BaseEpoxyModel<PolicyModel.PolicyHolder>() {


    override fun bind(holder: PolicyHolder) {

        val context = holder.rootView.context
        holder.tvPolicy.setClickListener {
            openUrlChooser(
                context,
                "http://appmaker.example/privacy-policy/",
                "Open Privacy Policy"
            )
            context.closeDialogs()
        }

        holder.tvTerm.setClickListener {
            openUrlChooser(
                context,
                "http://appmaker.example/terms-of-use/",
                "Open Term And Conditions"
            )
            context.closeDialogs()
        }

        bindSkus(skus) { billing, itemSku ->
            // Already purchased: hide the purchase section
            if (!itemSku.sku.purchases.isNullOrEmpty()) {
                holder.tvTitle.hide()
                holder.tvFormat.hide()
                holder.llSubTerm.hide()
                holder.llBuy.hide()
                return@bindSkus
            }

            // A recycled holder or an owned SKU before may have hidden the purchase section.
            holder.tvTitle.show()
            holder.tvFormat.show()
            holder.llSubTerm.show()
            holder.llBuy.show()

            // The price_life_time string takes the result of getProductTitle on the SKU details as
            // its format argument.
            holder.tvFormat.text = context.getString(
                R.string.price_life_time, getProductTitle(itemSku.sku.skuDetails)
            )

            // Replaced on every bind, so a tap buys the SKU passed to the most recent callback.
            holder.llBuy.setClickListener {
                buySku(itemSku)
            }

        }
    }

    class PolicyHolder : EpoxyHolder() {
        /**
         * Each view is lateinit and resolved in bindView; reading one before Epoxy calls bindView
         * throws.
         */
        lateinit var rootView: ViewGroup
        lateinit var tvTitle: TextView
        lateinit var tvFormat: TextView
        lateinit var tvTerm: TextView
        lateinit var tvPolicy: TextView
        lateinit var llBuy: LinearLayout
        lateinit var llSubTerm: LinearLayout

        override fun bindView(itemView: View) {
            rootView = itemView.findViewById(R.id.root)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvFormat = itemView.findViewById(R.id.tvFormat)
            tvTerm = itemView.findViewById(R.id.tvTerm)
            tvPolicy = itemView.findViewById(R.id.tvPolicy)
            llBuy = itemView.findViewById(R.id.llBuy)
            llSubTerm = itemView.findViewById(R.id.llSubTerm)
        }
    }

}
