package app.adapter

import ai.metaverse.ds.emulator.ui.qna.guide_download.tab.DownloadFragment
import ai.metaverse.ds.emulator.ui.qna.guide_download.tab.GuideFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two pages of the download guide: 0 is the guide, 1 the download sites.
 */
class DownloadGuidePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> GuideFragment()
            else -> DownloadFragment()
        }
}
