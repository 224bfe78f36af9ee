/*
 * Runs a fixed pager: IMAGE_PAGES image fragments followed by one paywall fragment. The tap area
 * advances the pager by one page, and the page listener hides both overlay views once the paywall
 * page is selected. Back is swallowed, so the paywall fragment is the only way out.
 */
package ai.metaverse.ds.emulator.ui.onboarding.christmas

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.databinding.ActivityObChristmasBinding
import ai.metaverse.ds.emulator.ui.ds_ob.christmas.DsObChristmasFragment
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.di.alias.ListLinkDownLoadViewModel

/**
 * The Christmas onboarding: three image pages (PagerFragment), a tap on the next area moves on,
 * and the last page is its paywall DsObChristmasFragment, which closes the activity.
 */
class ObChristmasActivity :
    BaseActivity<ActivityObChristmasBinding>(ActivityObChristmasBinding::class.java) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()
    override val loadingState: ListLinkDownLoadViewModel
        get() = viewModel

    private val pagerAdapter by lazy { ChristmasPagerAdapter(supportFragmentManager) }

    override fun initView(savedInstanceState: Bundle?) {
        setupEdgeToEdge()

        viewBinding.apply {
            viewPager.adapter = pagerAdapter
            // Keeps one page on each side alive. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
            // the visible page is resumed.
            viewPager.offscreenPageLimit = 1
            viewClick.setOnClickListener {
                // ViewPager clamps an index past the last page, and the tap area is hidden on the
                // paywall page in any case.
                viewPager.currentItem = viewPager.currentItem + 1
            }
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The paywall page has its own buttons.
                    val isImagePage = position < IMAGE_PAGES
                    // Positions 0 to 2 are images and 3 is the paywall, so both views hide at 3
                    // and show again if the user swipes back.
                    viewClick.isVisible = isImagePage
                    viewButton.isVisible = isImagePage
                }
            })
        }
    }

    /**
     * Back does nothing; the paywall page closes the onboarding.
     */
    override fun onBackPressed() {

    }

    private class ChristmasPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = IMAGE_PAGES + 1

        /**
         * The adapter may call this again after a page's saved state was dropped, so each call
         * builds a new fragment and passes its arguments in a bundle.
         */
        override fun getItem(position: Int): Fragment =
            if (position < IMAGE_PAGES) {
                PagerFragment().apply { arguments = bundleOf("POSITION" to position) }
            } else {
                // The paywall gets auto-show true, the onboarding ds condition and an empty extras
                // map, under the same keys that Analytics.open puts on a direct-store intent.
                DsObChristmasFragment().apply {
                    arguments = bundleOf(
                        "KEY_IS_AUTO_SHOW" to true,
                        "KEY_DS_CONDITION" to DS_CONDITION,
                        "KEY_EXTRA_INFO" to hashMapOf<String, String>()
                    )
                }
            }
    }

    companion object {
        const val IMAGE_PAGES = 3
        const val DS_CONDITION = "onboarding"
    }
}
