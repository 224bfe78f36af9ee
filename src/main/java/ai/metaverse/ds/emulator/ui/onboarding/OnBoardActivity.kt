/*
 * Runs a swipeable onboarding pager with a dots indicator and a Next button. Next moves to the
 * following page. On the page at index 2 it logs an analytics event and closes the activity. Each
 * page selection recolours the button and swaps its trailing icon. Back presses are ignored, so
 * the Next button is the only way out.
 */
package ai.metaverse.ds.emulator.ui.onboarding

import adapters.OnBoardPagerAdapter
import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityOnboardingBinding
import analytics.Analytics
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import app.constants.DownloadSource
import app.util.WindowMetrics
import app.di.alias.ListLinkDownLoadViewModel
import ui.AdScreen
import app.common.onSafeClick

class OnBoardActivity : BaseActivity<ActivityOnboardingBinding>(ActivityOnboardingBinding::class.java) {

    override val loadingState: ListLinkDownLoadViewModel by viewModels()
    override fun onBackPressed() {
        // Disable back navigation: do nothing here
    }
    private val pagerAdapter by lazy { OnBoardPagerAdapter() }

    override fun initView(bundle: Bundle?) {
        setupEdgeToEdge()
        viewBinding.btnNext.onSafeClick {
            val currentItem = viewBinding.viewPager.currentItem
            // Index 2 is treated as the last page, because 2 + 1 == 3.
            if ((currentItem + 1) == 3) {
                Analytics.logEvent(
                    this,
                    eventKey = DownloadSource.ONBOARDING,
                    screen = AdScreen.ON_BOARDING
                )
                finish()
            } else {
                viewBinding.viewPager.currentItem = currentItem + 1
            }
        }
        viewBinding.btnNext.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Places the button at 83.75% of the window height; a 2000 px window gives a 1675 px
            // top margin.
            setMargins(0, (WindowMetrics.getHeight() * 0.8375).toInt(), 0, 0)
        }

        viewBinding.viewPager.apply {
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps one neighbouring page on each side laid out ahead of time.
            offscreenPageLimit = 1
        }

        // The indicator is bound after the adapter is set, so it can read the page count.
        viewBinding.dotsIndicator.setViewPager2(viewBinding.viewPager)

        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pages 0 and 1 have their own colour and icon, and every other position uses the
                // third set.
                when (position) {
                    0 -> {
                        viewBinding.btnNext.setTextColor(ContextCompat.getColor(this@OnBoardActivity, R.color.ob_next_01))
                        viewBinding.btnNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ob_next_01, 0)
                    }

                    1 -> {
                        viewBinding.btnNext.setTextColor(ContextCompat.getColor(this@OnBoardActivity, R.color.ob_next_02))
                        viewBinding.btnNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ob_next_02, 0)
                    }

                    else -> {
                        viewBinding.btnNext.setTextColor(ContextCompat.getColor(this@OnBoardActivity, R.color.ob_next_03))
                        viewBinding.btnNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ob_next_03, 0)
                    }
                }
            }
        })
    }
}
