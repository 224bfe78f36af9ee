/*
 * Binds a weekly subscription paywall row whose headline depends on whether the delivered product
 * is a trial. The policy and terms labels open a URL chooser, as on the monthly paywall. Views are
 * looked up once in the holder, and bind wires the link clicks at once but the buy click only
 * inside the observePurchases callback.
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

abstract class WeeklyPaywallModel : BaseEpoxyModel<WeeklyPaywallModel.WeeklyPaywallHolder>() {

    override fun bind(holder: WeeklyPaywallHolder) {
        val context = holder.rootView.context
        holder.tvPolicy.onClick {
            openUrlChooser(
                context,
                "http://publisher.example/privacy-policy/",
                "Open Privacy Policy",
            )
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

        // The weekly product list feeds the same observer, and the callback's first argument is
        // unused.
        observePurchases(getWeeklySkuList()) { _, skuInfo ->
            if (skuInfo.isTrial) {
                holder.tvTitle.text = context.getString(R.string.price_weekly, skuInfo.sku.skuDetails.getProductTitle())
            } else {
                holder.tvTitle.text = context.getString(R.string.price_weekly_non_trial, skuInfo.sku.skuDetails.getProductTitle())
                // getText rather than getString keeps any styling in the resource text.
                holder.tvFormat.text = context.getText(R.string.description_ds_ob)
            }

            // Buys the skuInfo delivered in this run of the callback.
            holder.llBuy.onClick {
                purchase(skuInfo)
            }
        }
    }

    class WeeklyPaywallHolder : EpoxyHolder() {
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
