/*
 * Builds the ViewPager2 pages on demand. Positions below IMAGE_PAGES get image pages and the last
 * position gets the paywall, so with 3 image pages there are 4 items: positions 0, 1 and 2 are
 * images and 3 is the paywall.
 */
package marioadapter

import ai.metaverse.ds.emulator.ui.ds_ob.mario.DsObMarioFragment
import ai.metaverse.ds.emulator.ui.onboarding.mario.PagerFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The Mario onboarding (ObMarioActivity): three image pages, then its paywall DsObMarioFragment,
 * shown automatically at the end of the onboarding. The paywall page closes the activity.
 */
class MarioPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = IMAGE_PAGES + 1

    override fun createFragment(position: Int): Fragment =
        if (position < IMAGE_PAGES) {
            // Each image page receives its index as POSITION.
            PagerFragment().apply { arguments = bundleOf("POSITION" to position) }
        } else {
            DsObMarioFragment().apply {
                arguments = bundleOf(
                    "KEY_IS_AUTO_SHOW" to true,
                    "KEY_DS_CONDITION" to DS_CONDITION,
                    "KEY_EXTRA_INFO" to hashMapOf<String, String>()
                )
            }
        }

    companion object {
        const val IMAGE_PAGES = 3
        const val DS_CONDITION = "onboarding"
    }
}
