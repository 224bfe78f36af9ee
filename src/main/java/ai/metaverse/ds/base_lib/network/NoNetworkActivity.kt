/*
 * Full-screen activity shown while the network is unavailable. Back cannot dismiss it, and it
 * closes itself when a NetworkAvailableEvent arrives on the Analytics bus. Its subscription goes
 * into a CompositeDisposable kept in Analytics.disposableMap under this screen's request id, and
 * that entry is created on first use.
 */
package ai.metaverse.ds.base_lib.network

import analytics.Analytics
import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.base_lib.databinding.ActivityNoNetworkBinding
import android.os.Bundle
import androidx.activity.viewModels
import app.common.logDebug
import events.NetworkAvailableEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.di.alias.ListLinkDownLoadViewModel

class NoNetworkActivity : BaseActivity<ActivityNoNetworkBinding>(ActivityNoNetworkBinding::class.java){

    private val viewModel: ListLinkDownLoadViewModel by viewModels()
    override val loadingState: ListLinkDownLoadViewModel get() {
        return this.viewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (Analytics.disposableMap[getRequestId()] == null) {
            Analytics.disposableMap[getRequestId()] = CompositeDisposable()
        }

        "Rxbus, New event listener: ${getRequestId()}".logDebug()
        val disposable: CompositeDisposable? = Analytics.disposableMap[getRequestId()]
        // Close this screen once the bus reports the network is back
        disposable?.add(
            Analytics.bus.listen(NetworkAvailableEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                })
    }

    /**
     * Back press does nothing, so only the network event can close this screen.
     */
    override fun onBackPressed() {}
    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared companion flag; nothing in this class sets it back to true.
        isActive = false
    }

    companion object {
        var isActive: Boolean = false
    }
}
