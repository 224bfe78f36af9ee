/*
 * Hosts a two-tab pager with a guide tab at index 0 and a download tab at index 1. It opens on the
 * download tab when the "IS_DOWNLOAD" argument is true. It also subscribes to ShowDownloadTabEvent
 * on the shared bus, storing the subscription in a CompositeDisposable kept under this fragment's
 * request id, so each event moves the pager to the download tab on the main thread. initView
 * builds the pager before subscribing.
 */
package ai.metaverse.ds.emulator.ui.qna.guide_download

import analytics.Analytics as RxBus
import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.FragmentDownloadGuideBinding
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DownloadGuidePagerAdapter
import app.common.ShowDownloadTabEvent
import app.common.logDebug
import app.di.alias.ListLinkDownLoadViewModel
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DownloadGuideFragment :
    BaseFragment<FragmentDownloadGuideBinding>(FragmentDownloadGuideBinding::class.java) {
    private val viewModel: ListLinkDownLoadViewModel by viewModels()

    private fun subscribeTabSwitch() {
        val key: Int = getRequestId()
        // A new container is created only when none exists for this id, so repeated subscriptions
        // are added to the same container.
        if (RxBus.disposables().get(key) == null) {
            RxBus.disposables().put(key, CompositeDisposable())
        }
        logDebug("Rxbus, New event listener: $key")

        RxBus.disposables()[key]?.add(
            RxBus.bus().ofType(ShowDownloadTabEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Index 1 is the download tab, matching the mediator below, and the move is
                    // animated.
                    binding?.viewPager?.setCurrentItem(1,true)
                })
    }

    private val isDownload: Boolean by lazy {
        // Missing arguments or a missing key give false, so the pager opens on the guide tab.
        arguments?.getBoolean("IS_DOWNLOAD", false) ?: false
    }

    private fun isDownloadMode(): Boolean {
        return isDownload
    }

    private fun setupViewPager() {
        binding?.apply {
            // An adapter already set on the pager is reused rather than replaced. ALLOW lets it
            // restore saved page state right away.
            if (viewPager.adapter == null) {
                viewPager.adapter = DownloadGuidePagerAdapter(this@DownloadGuideFragment).apply {
                    stateRestorationPolicy =
                        RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                }
            }
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.guide_tab)
                    1 -> tab.text = getString(R.string.download_tab)
                }
            }.attach()

            viewPager.offscreenPageLimit = 1
            // The initial jump is not animated, so the pager opens directly on the chosen tab.
            viewPager.setCurrentItem(if (isDownloadMode()) 1 else 0, false)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViewPager()
        subscribeTabSwitch()
    }
}
