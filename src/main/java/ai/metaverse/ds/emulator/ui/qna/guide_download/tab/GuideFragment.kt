/*
 * Shows the download guide over a blurred copy of its own layout, with a start button that logs a
 * click and posts an event asking the guide to switch to its download tab. The blur draws the
 * binding root through RenderScriptBlur at radius 4.
 */
package ai.metaverse.ds.emulator.ui.qna.guide_download.tab

import analytics.Analytics
import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.databinding.LayoutDownloadGameGuideBinding
import android.os.Bundle
import androidx.fragment.app.viewModels
import eightbitlab.com.blurview.RenderScriptBlur
import utils.ClickEvents
import app.common.ShowDownloadTabEvent
import app.common.onSafeClick as setSafeClickListener
import app.di.alias.ListLinkDownLoadViewModel

class GuideFragment : BaseFragment<LayoutDownloadGameGuideBinding>(LayoutDownloadGameGuideBinding::class.java) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()


    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            // Used to fill each blurred frame before drawing, and null when the fragment has no
            // activity.
            val windowBackground = activity?.window?.decorView?.background
            blurView.setupWith(root, RenderScriptBlur(root.context))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(4f)
            // The tap is logged to analytics and turns the download guide to its download tab.
            btnStartDownload.setSafeClickListener {
                Analytics.logEvent(ClickEvents.startDownload)
                Analytics.post(ShowDownloadTabEvent())
            }
        }
    }

}
