/*
 * Hosts the Mario onboarding as a horizontal ViewPager2 filled by MarioPagerAdapter, which
 * receives this activity. initView wires the pager once, and the view model is exposed only as
 * loadingState for BaseActivity.
 */
package ai.metaverse.ds.emulator.ui.onboarding.mario

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.databinding.ActivityObMarioBinding
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import marioadapter.MarioPagerAdapter
import app.di.alias.ListLinkDownLoadViewModel

class ObMarioActivity :
    BaseActivity<ActivityObMarioBinding>(ActivityObMarioBinding::class.java) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()
    override val loadingState: ListLinkDownLoadViewModel
        get() = viewModel

    /**
     * Lazy, so the adapter is first built when initView assigns it.
     */
    private val pagerAdapter by lazy {
        MarioPagerAdapter(this)
    }


    override fun initView(bundle: Bundle?) {
        setupEdgeToEdge()

        viewBinding.apply {
            viewPager.adapter = pagerAdapter
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps one page on each side of the current page built.
            viewPager.offscreenPageLimit = 1

        }
    }

    /**
     * Empty, with no super call, so the back button does nothing here.
     */
    override fun onBackPressed() {

    }
}
