/*
 * Runs a three-page onboarding pager with a dots indicator. Tapping tvNext moves forward one page;
 * on the last page it opens the ad screen through Analytics and closes this activity. Back presses
 * are ignored, so tvNext is the only way out.
 */
package ai.metaverse.ds.emulator.ui.onboarding.v3

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.databinding.ActivityObV3Binding
import analytics.Analytics
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import ui.AdScreen
import app.common.onClick
import app.constants.DownloadSource
import onboardadapter.OnboardingPagerAdapter
import app.di.alias.ListLinkDownLoadViewModel

class ObV3Activity :
    BaseActivity<ActivityObV3Binding>(ActivityObV3Binding::class.java) {


    private val viewModel: ListLinkDownLoadViewModel by viewModels()
    override val loadingState: ListLinkDownLoadViewModel
        get() = viewModel

    private val pagerAdapter by lazy {
        OnboardingPagerAdapter()
    }


    override fun initView(bundle: Bundle?) {
        setupEdgeToEdge()

        viewBinding.apply {
            tvNext.onClick {

                viewPager.apply {
                    // Adding 1 and comparing with 3 is true only at index 2, the third page: from
                    // index 0 the tap goes to 1, while from index 2 it opens the ad screen and
                    // finishes.
                    if (getCurrentItem() + 1 == 3) {
                        Analytics.openAdScreen(
                            this@ObV3Activity,
                            fromScreen = DownloadSource.ONBOARDING,
                            adScreen = AdScreen.ON_BOARDING
                        )
                        // Runs after the ad screen has been opened, so this activity does not
                        // remain to return to.
                        finish()
                    } else {
                        setCurrentItem(getCurrentItem() + 1)
                    }
                }
            }
            viewPager.adapter = pagerAdapter
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager.offscreenPageLimit = 1
            // Bound after the adapter is attached, so the indicator follows this pager's pages.
            dotsIndicator.setViewPager2(viewPager)

        }
    }

    /**
     * With no super call, back does nothing on this screen.
     */
    override fun onBackPressed() {

    }
}
