/*
 * Shows a two-tab category pager. initView runs setupViewPager, which attaches the adapter once,
 * labels the tabs through TabLayoutMediator and registers a callback that sends an analytics event
 * for each page the user selects.
 */
package ai.metaverse.ds.emulator.ui.categories

import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.FragmentCategoriesBinding
import analytics.Analytics
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import category.CategoriesAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys
import app.di.alias.ListLinkDownLoadViewModel

class CategoriesFragment :
    BaseFragment<FragmentCategoriesBinding>(
        FragmentCategoriesBinding::class.java
    ) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()

    /**
     * Built on first use and kept for the fragment's lifetime, so every later setup reuses this
     * one adapter instance.
     */
    private val adapter by lazy {
        CategoriesAdapter(this)
    }


    private fun setupViewPager() {
        binding?.run {
            // The adapter is set only when the pager has none, so a repeated setup keeps the one
            // already in place.
            if (viewPager.adapter == null) {
                viewPager.adapter =
                    adapter.apply {
                        // PREVENT keeps RecyclerView from restoring saved state for this adapter
                        // while the policy stays set.
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                    }
            }
            // Position 0 gets the DS label and 1 the 3DS label; any later position keeps whatever
            // text the tab already has.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = this@CategoriesFragment.getString(R.string.tab_ds)
                    }

                    1 -> {
                        tab.text = this@CategoriesFragment.getString(R.string.tab_3ds)
                    }

                    else -> {
                        // No-op
                    }
                }
            }.run { attach() }
            // Each call adds another callback to the pager, so the event is sent once per
            // registered callback.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The action value is the DS label for position 0 and the 3DS label for every
                    // other position.
                    Analytics.sendEvent(
                        eventName = EventNames.instance.homeCategory, params = mapOf(
                            ParamKeys.instance.action to (if (position == 0)
                                MenuLabels.instance.nitendoDs else MenuLabels.instance.nitendo3Ds)
                        )
                    )
                }
            })
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        setupViewPager()
    }
}
