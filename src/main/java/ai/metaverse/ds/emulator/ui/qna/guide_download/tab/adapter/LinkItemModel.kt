package ai.metaverse.ds.emulator.ui.qna.guide_download.tab.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.download.DownloadLinkType
import ai.metaverse.ds.emulator.R
import analytics.logEvent
import analytics.showAdThenAction
import app.common.dismissDialog as dismissPendingDialog
import app.common.openUrlChooser
import app.constants.DownloadSource
import app.constants.EventNames
import app.constants.ParamKeys
import app.util.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.preferences.AppPreferenceStore
import app.common.hide
import app.common.onClick as setClickListener
import app.common.show
import androidx.core.content.ContextCompat

@EpoxyModelClass(layout = R.layout.layout_item_link)
abstract class LinkItemModel : EpoxyModelWithHolder<LinkItemModel.LinkItemHolder>() {

    @EpoxyAttribute
    lateinit var link: DownloadLinkType

    @EpoxyAttribute
    var action: (() -> Unit)? = null

    @EpoxyAttribute
    lateinit var storage: AppPreferenceStore

    override fun bind(holder: LinkItemHolder) {
        super.bind(holder)
        // A null listIcon gives a grey placeholder icon and a row that runs action. Otherwise the
        // title, the icon and the link-opening click are set up.
        if (link.listIcon == null) {
            holder.ivLink.setBackgroundColor(Color.parseColor("#2E2A2A"))
            holder.root.setClickListener { action?.invoke() }
            holder.tvAnother.hide()
        } else {
            holder.tvAnother.show()
            holder.tvTitle.text = link.text
            // iconRes is optional; without it loadImage receives null instead of a drawable.
            holder.ivLink.loadImage(link.iconRes?.let {
                ContextCompat.getDrawable(
                    holder.root.context,
                    it
                )
            })
            holder.root.setClickListener {
                val context = it.context
                // Logged on every tap, before the counter check, so taps that end in an ad are
                // logged too.
                logEvent(
                    EventNames.SOURCE,
                    mapOf(ParamKeys.WEB_NAME to link.text)
                )

                // Every third opened link goes through a full-screen ad first.
                val currentCount = storage.getInt("PREF_LINK_COUNT", 0)
                // The counter is one preference key shared by all link rows, so taps on different
                // links add up. Stored 0 becomes 1, then 1 becomes 2, and on the third tap 2
                // becomes 3, which resets it to 0 and goes through the ad.
                val updatedCount = currentCount + 1
                if (updatedCount >= 3) {
                    // The reset is written before the ad starts, so the count restarts whether or
                    // not the ad's action runs.
                    storage.putInt("PREF_LINK_COUNT", 0)
                    showAdThenAction(
                        context = context,
                        isShowFake = false,
                        isShowFullAds = true,
                        key = DownloadSource.DOWNLOAD_GAME_SOURCE,
                        isShowLoading = true,
                        action = {

                            openUrlChooser(
                                context = context,
                                url = "http://" + link.text,
                                urlTitle = ""
                            )
                            context.dismissPendingDialog()
                        }
                    )
                } else {
                    storage.putInt("PREF_LINK_COUNT", updatedCount)
                    // Same open-and-dismiss steps as the ad's action, run at once without an ad.
                    openUrlChooser(
                        context = context,
                        url = "http://" + link.text,
                        urlTitle = ""
                    )
                    context.dismissPendingDialog()
                }
            }
        }
    }

    override fun unbind(holder: LinkItemHolder) {
        super.unbind(holder)
        // Cleared so a recycled view does not keep this link's click handler or image.
        holder.root.setOnClickListener(null)
        holder.ivLink.setImageDrawable(null)
    }

    class LinkItemHolder : EpoxyHolder() {

        lateinit var root: View
        lateinit var tvTitle: TextView
        lateinit var tvAnother: TextView
        lateinit var ivLink: ImageView

        /**
         * Looks up the child views once per view so that bind can reuse them.
         */
        override fun bindView(itemView: View) {
            root = itemView
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvAnother = itemView.findViewById(R.id.tvAnother)
            ivLink = itemView.findViewById(R.id.ivLink)
        }
    }
}
