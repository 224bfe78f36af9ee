/*
 * Binds a monthly subscription paywall row. The privacy and terms labels open a URL chooser, while
 * the price line and buy button come from purchase data supplied by the base model. The holder
 * looks up its views once, and bind then wires the link clicks. The buy click is attached only
 * after observePurchases delivers a product.
 */
package app.ui.models

import ai.metaverse.ds.emulator.R
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.billing.getProductTitle
import app.common.dismissDialog as closeChooser
import app.common.openUrlChooser
import com.airbnb.epoxy.EpoxyHolder
import app.common.onClick
import shared.BaseEpoxyModel

abstract class MonthlyPaywallModel : BaseEpoxyModel<MonthlyPaywallModel.MonthlyPaywallHolder>() {

    override fun bind(holder: MonthlyPaywallHolder) {
        val context = holder.rootView.context
        holder.tvPolicy.onClick {
            openUrlChooser(
                context,
                "http://publisher.example/privacy-policy/",
                "Open Privacy Policy",
            )
            // Runs after openUrlChooser on the same context, the one taken from rootView.
            closeChooser(context)
        }

        holder.tvTerm.onClick {
            openUrlChooser(
                context,
                "http://publisher.example/terms-of-use/",
                "Open Term And Conditions",
            )
            closeChooser(context)
        }

        // The callback's first argument is ignored. Its skuInfo supplies the product title for
        // R.string.price_monthly and the item passed to purchase, so llBuy has no purchase action
        // from this bind until a product arrives.
        observePurchases(getSkuList()) { _, skuInfo ->
            holder.tvFormat.text = context.getString(R.string.price_monthly, skuInfo.sku.skuDetails.getProductTitle())
            holder.llBuy.onClick {
                purchase(skuInfo)
            }
        }
    }

    class MonthlyPaywallHolder : EpoxyHolder() {
        lateinit var rootView: ViewGroup
        lateinit var tvTitle: TextView
        lateinit var tvFormat: TextView
        lateinit var tvTerm: TextView
        lateinit var tvPolicy: TextView
        lateinit var llBuy: LinearLayout

        override fun bindView(itemView: View) {
            rootView = itemView.findViewById(R.id.root)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvFormat = itemView.findViewById(R.id.tvFormat)
            tvTerm = itemView.findViewById(R.id.tvTerm)
            tvPolicy = itemView.findViewById(R.id.tvPolicy)
            llBuy = itemView.findViewById(R.id.llBuy)
        }
    }
}
